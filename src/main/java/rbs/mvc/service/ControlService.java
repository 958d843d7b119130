package rbs.mvc.service;

import com.zallaTo.framework.dao.DAOBase;
import com.zallaTo.framework.dao.DAOException;
import com.zallaTo.framework.service.LocaleBaseService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 접속자(세션별 회원) 정보를 관리한다. 설정 service.defines 에 "ControlService" 로 등록된다.
 */
public class ControlService extends LocaleBaseService {

	static final String CONTACT_USER_TABLE = "RBS_CONTACT_USER";

	/**
	 * Each service instance gets its DAO through the "ControlDAO" entry of the DAO defines.
	 */
	private final DAOBase dao = DAOBase.lookupInstance("ControlDAO");

	public static ControlService getInstance() {
		return (ControlService) lookupInstance("ControlService", Locale.getDefault());
	}

	/**
	 * 세션의 접속자 회원을 memberIdx 로 변경한다(null 이면 비운다). 세션의 레코드가 없으면 등록한다.
	 * 세션 종료(삭제) 뒤에 속성이 지워질 때 다시 등록되지 않도록, 레코드가 없을 때 null 은 등록하지 않는다.
	 */
	public boolean isContactUserUpdate(String memberIdx, String sessionId) throws DAOException {
		List dataList = new ArrayList();
		dataList.add(getDataForm("MEMBER_IDX", memberIdx));

		List whereList = new ArrayList();
		whereList.add(getDataForm("SESSION_ID", sessionId));

		// Update first: when the session already has a row, only MEMBER_IDX changes and nothing is
		// inserted.
		if (dao.isModify(CONTACT_USER_TABLE, dataList, whereList)) {
			return true;
		}
		if (memberIdx == null) {
			return false;
		}
		// The insert row is MEMBER_IDX plus the SESSION_ID taken from the where list.
		dataList.addAll(whereList);
		return dao.isRegister(CONTACT_USER_TABLE, dataList);
	}

	/**
	 * 세션의 접속자 레코드를 삭제한다.
	 */
	public boolean isContactUserDelete(String sessionId) throws DAOException {
		List whereList = new ArrayList();
		whereList.add(getDataForm("SESSION_ID", sessionId));
		return dao.isDelete(CONTACT_USER_TABLE, whereList);
	}
}
