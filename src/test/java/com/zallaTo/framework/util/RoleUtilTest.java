/*
 * Checks RoleUtil's permission rules. getSetRoles and setRoles walk a menu's roles, each
 * identified by id or column_idx, and setRoles sets an AUTH_<id> request attribute for each. The
 * isRole overloads compare group, department, member and manager lists and user levels against a
 * page's settings. Request-based calls run inside TestPages so a real request is available.
 */
package com.zallaTo.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zallaTo.framework.TestPages;
import com.zallaTo.framework.form.DataForm;

import java.net.http.HttpClient;
import java.util.Arrays;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

public class RoleUtilTest {

	/**
	 * A role as setRoles reads it, holding only its id.
	 */
	private static DataForm role(String id) {
		DataForm form = new DataForm();
		form.setObject("id", id);
		return form;
	}

	private static String open(TestPages.Page page) throws Exception {
		return TestPages.open(HttpClient.newHttpClient(), page, null).body();
	}

	@Test
	public void setRolesExposesEachRoleAsRequestAttribute() throws Exception {
		List roles = Arrays.asList(role("list"), role("write"));
		DataForm menu = new DataForm();
		// Stores the group list under "<id>_group_idxs" in the menu; the second call fills
		// write_group_idxs the same way.
		RoleUtil.getSetRoles(null, roles.subList(0, 1), menu, "3,7", 0);
		RoleUtil.getSetRoles(null, roles.subList(1, 2), menu, "3", 20);
		assertEquals("3,7", menu.getString("list_group_idxs"));
		// A null role list gives null.
		assertNull(RoleUtil.getSetRoles(null, null, menu, "1", 0));

		assertEquals("true false", open((request, response) -> {
			// A user in group 7 at level 30: list allows groups 3 and 7, write only group 3.
			RoleUtil.setRoles(request, roles, menu, 7, 30);
			return request.getAttribute("AUTH_list") + " " + request.getAttribute("AUTH_write");
		}));
		// a user-site path grants pages of user type 45 or more by group only
		menu.setObject("write_usertype_idx", 50);
		String[] groups = {"5"};
		assertEquals("false true", open((request, response) -> {
			// The same menu and user are checked first in site mode UR, then in AD.
			request.setAttribute("thisSiteMode", "UR");
			RoleUtil.setRoles(request, roles, menu, groups, 60);
			String user = String.valueOf(request.getAttribute("AUTH_write"));
			request.setAttribute("thisSiteMode", "AD");
			RoleUtil.setRoles(request, roles, menu, groups, 60);
			return user + " " + request.getAttribute("AUTH_write");
		}));
	}

	@Test
	public void setRolesFromJsonMenuUsesIsAuth() throws Exception {
		JSONArray roles = JSONArray.fromObject("[{\"column_idx\":\"view\"},{\"column_idx\":\"edit\"}]");
		JSONObject menu = JSONObject.fromObject("{\"view_member_idxs\":\"12,13\",\"edit_depart_idxs\":\"4\",\"edit_usertype_idx\":90}");
		assertEquals("true false", open((request, response) -> {
			// Member 12 is in view_member_idxs, so view passes; edit needs department 4 or user
			// type 90, and level 10 with group 5 meets neither.
			RoleUtil.setRoles(request, roles, menu, 12, 10, null, new String[] {"5"});
			return request.getAttribute("AUTH_view") + " " + request.getAttribute("AUTH_edit");
		}));
		// Level 100 reaches edit_usertype_idx 90.
		assertTrue(RoleUtil.isAuth(menu, "edit", "99", 100, null, null));
		// The last array holding 4 matches edit_depart_idxs.
		assertTrue(RoleUtil.isAuth(menu, "edit", "99", 10, null, new String[] {"4"}));
		// Member lists are compared as text, so "012" does not match 12.
		assertFalse(RoleUtil.isAuth(menu, "view", "012", 10, null, null));
	}

	@Test
	public void groupAndLevelRules() {
		// single group: the group must match and the level reach the page's
		assertFalse(RoleUtil.isRole("3,7", 7, 20, 10));
		// Level 0 does not reach the page's 10.
		assertFalse(RoleUtil.isRole("3,7", 0, 0, 10));
		// With no group list, level 10 against page level 10 passes.
		assertTrue(RoleUtil.isRole((String) null, 0, 10, 10));
		// group arrays: a shared group passes, otherwise a positive level must reach the page's
		assertTrue(RoleUtil.isRole("3,7", new String[] {"7"}, 90, 1));
		// Without a shared group, level 20 passes against 40 while 50 fails on the next line.
		assertTrue(RoleUtil.isRole("3,7", new String[] {"5"}, 20, 40));
		assertFalse(RoleUtil.isRole("3,7", new String[] {"5"}, 50, 40));
		assertFalse(RoleUtil.isRole((String) null, (String[]) null, 10, 0));
		// managers
		assertTrue(RoleUtil.isRole("1", null, 50, 0, "8,9", 9));
		assertFalse(RoleUtil.isRole(null, null, 0, 0, "8", 0));
		// With every list empty and both levels 0, access is granted.
		assertTrue(RoleUtil.isRole(null, null, 0, 0, null, 0));
	}

	@Test
	public void listedMembersDepartmentsAndGroups() {
		String[] departs = {"4"};
		String[] groups = {"2"};
		// Member 12 is listed.
		assertTrue(RoleUtil.isRole(null, null, null, null, 0, 0, "12", 12));
		// Department 4 is listed.
		assertTrue(RoleUtil.isRole("4", departs, null, null, 90, 0, null, "x"));
		// Group 2 is in the list "1,2".
		assertTrue(RoleUtil.isRole(null, null, "1,2", groups, 90, 0, null, 0, true));
		// a set list with page level 0 admits only the listed
		assertFalse(RoleUtil.isRole(null, null, "1", groups, 0, 99, null, 0));
		assertTrue(RoleUtil.isRole(null, null, "1", groups, 30, 40, null, "", false));
		assertTrue(RoleUtil.isRole(null, null, null, null, 0, 0, null, 0, false));
	}

	@Test
	public void gradeRulesOverGroupLists() {
		// One shared grade is enough.
		assertTrue(RoleUtil.isRole(new String[] {"a", "b"}, new String[] {"b"}, 1, 2));
		assertFalse(RoleUtil.isRole(new String[] {"a"}, new String[] {"b"}, 1, 2));
		// An empty first array fails even though the second one is set.
		assertFalse(RoleUtil.isRole(new String[0], new String[] {"b"}, 0, 2));
		// Two null lists pass.
		assertTrue(RoleUtil.isRole((String[]) null, (String[]) null, 1, 2));
		assertTrue(RoleUtil.isRole(new String[] {"a"}, Arrays.asList("a"), 2, 2));
		assertTrue(RoleUtil.isRole(new int[] {1, 2}, new int[] {2}, 1, 1));
		// An int array and a list of Integer 2 share no value with 1, so this fails.
		assertFalse(RoleUtil.isRole(new int[] {1}, Arrays.asList(Integer.valueOf(2)), 1, 1));
		assertTrue(RoleUtil.isRole(Arrays.asList("x"), Arrays.asList("x"), 3, 3));
		// Empty strings fail.
		assertFalse(RoleUtil.isRole("", "", 0, 0));
		assertTrue(RoleUtil.isRole(4, 4, 1, 2));
		// Equal values with 3 against 2 fail, while 1 against 2 passes above.
		assertFalse(RoleUtil.isRole(4, 4, 3, 2));
	}
}
