/*
 * Runs one write, read and delete cycle through the DAO that the settings name ControlDAO, on the
 * RBS_CONTACT_USER table that ControlService uses. The DataSource is bound once for the class,
 * before the test runs.
 */
package com.zallaTo.framework.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zallaTo.framework.TestDataSource;
import com.zallaTo.framework.form.DataForm;
import com.zallaTo.framework.service.LocaleBaseService;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import rbs.mvc.dao.ControlDAO;

public class DAORoundTripTest {

	@BeforeClass
	public static void bindDataSource() throws Exception {
		TestDataSource.bind();
	}

	@Test
	public void daoLookedUpByNameInsertsReadsAndDeletesARow() throws Exception {
		DAOBase found = DAOBase.lookupInstance("ControlDAO");
		// Confirms the name resolves to the application's ControlDAO.
		assertTrue(found instanceof ControlDAO);
		CatalogDAO dao = (CatalogDAO) found;
		LocaleBaseService forms = new LocaleBaseService();

		List dataList = new ArrayList();
		dataList.add(forms.getDataForm("SESSION_ID", "round-trip"));
		dataList.add(forms.getDataForm("MEMBER_IDX", "42"));
		assertTrue(dao.isRegister("RBS_CONTACT_USER", dataList));

		List whereList = new ArrayList();
		whereList.add(forms.getDataForm("SESSION_ID", "round-trip"));
		// parseWhere and getParam are both built from whereList, so the placeholders and bound
		// values stay in step.
		String query = "SELECT SESSION_ID, MEMBER_IDX FROM RBS_CONTACT_USER WHERE 1 = 1 " + dao.parseWhere(whereList);
		List rows = dao.getDataTransferObjectList(query, DAOBase.getParam(whereList));
		assertEquals(1, rows.size());
		DataForm row = (DataForm) rows.get(0);
		// Row keys are the lower-cased column names.
		assertEquals("round-trip", row.getString("session_id"));
		assertEquals("42", row.getString("member_idx"));

		assertTrue(dao.isDelete("RBS_CONTACT_USER", whereList));
		// null shows the row is gone, so a passing run leaves no row behind.
		assertNull(dao.queryString("SELECT MEMBER_IDX FROM RBS_CONTACT_USER WHERE SESSION_ID = ?", "round-trip"));
	}
}
