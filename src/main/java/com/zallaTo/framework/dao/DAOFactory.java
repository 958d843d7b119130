package com.zallaTo.framework.dao;

import com.zallaTo.framework.Config;
import com.zallaTo.framework.ConfigKey;
import com.zallaTo.framework.ObjectFactory;

/**
 * 설정 dao.defines 파일에서 key 로 DAO 클래스를 찾아 생성한다.
 */
public class DAOFactory extends ObjectFactory {

	/**
	 * Resolved once, at class initialization. A later change to the factory setting has no effect
	 * on this instance.
	 */
	static final DAOFactory instance = getDAOFactory();

	public static DAOFactory getInstance() {
		return instance;
	}

	protected DAOFactory() {
	}

	/**
	 * A null from getObject passes through. A class that is not a DAOBase throws
	 * ClassCastException here.
	 */
	public DAOBase getDAO(String key) {
		return (DAOBase) getObject(key);
	}

	@Override
	protected String getPropertiesName() {
		// Read on every lookup, so a changed defines setting applies to the next getDAO.
		return Config.getInstance().getProperty(ConfigKey.DAO_FACTORY_DEFINE);
	}

	/**
	 * 설정 dao.factory 의 클래스가 없으면 기본 factory 를 사용한다.
	 */
	private static DAOFactory getDAOFactory() {
		Object factory = createFactory(ConfigKey.DAO_FACTORY);
		// instanceof is false for null, so a missing, failing or wrong-type factory all fall back
		// to the default.
		return factory instanceof DAOFactory ? (DAOFactory) factory : new DAOFactory();
	}
}
