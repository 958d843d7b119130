package rbs.mvc.dao;

import com.zallaTo.framework.dao.CatalogDAO;

/**
 * ControlService 의 DAO. 설정 dao.defines 에 "ControlDAO" 로 등록된다.
 */
public class ControlDAO extends CatalogDAO {

	/**
	 * A public no-argument constructor is needed, because the factory creates this class through
	 * Class.newInstance.
	 */
	public ControlDAO() {
	}
}
