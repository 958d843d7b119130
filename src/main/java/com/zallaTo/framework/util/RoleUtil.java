/*
 * Decides whether the current member may use each permission of a menu page by comparing the
 * page's settings with the member's own identifiers and user-type level. The page settings are
 * comma-separated id lists for members, departments, groups or managers, plus a minimum user type.
 * The setRoles overloads loop over a list of permission definitions and read each permission's
 * "<key>_group_idxs"-style entries from the menu object. They pass these to an isAuth or isRole
 * overload and store each Boolean result as the request attribute "AUTH_<key>" for later code to
 * read. Every method is static, and the only state touched is the request and the menu object
 * passed in.
 */
package com.zallaTo.framework.util;

import com.zallaTo.framework.form.DataForm;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class RoleUtil {

    /**
     * Uses the single-group check, so the member must both belong to a listed group (when a list
     * is set) and reach the page's user type; a missing usertype entry reads as 0, which any
     * member type of 0 or more satisfies.
     */
    public static void setRoles(HttpServletRequest request, List pageRoleList, DataForm nowMenu, int memberGroupIdx, int memberUsertypeIdx) {
        // A null or empty role list returns before any attribute is set, so "AUTH_" attributes for
        // this page stay unset rather than false.
        if(pageRoleList == null || pageRoleList.size() <= 0) return;
        int pageRoleSize = pageRoleList.size();
        DataForm roleInfo = null;
        String pageGroupIdxs = null;
        int pageUsertypeIdx = 0;
        for(int i=0;i<pageRoleSize;i++) {
            roleInfo = (DataForm) pageRoleList.get(i);
            // Each permission's settings live in the menu under keys built from its "id", for
            // example an id of "write" reads "write_group_idxs" and "write_usertype_idx".
            pageGroupIdxs = nowMenu.getString(roleInfo.getString("id")+"_group_idxs");
            pageUsertypeIdx = nowMenu.getInt(roleInfo.getString("id")+"_usertype_idx", 0);
            // Boxed Boolean attributes let request consumers tell an unset permission (null) apart
            // from a denied one (false).
            request.setAttribute("AUTH_"+roleInfo.getString("id"), new Boolean(RoleUtil.isRole(pageGroupIdxs, memberGroupIdx, pageUsertypeIdx, memberUsertypeIdx)));
        }
    }

    /**
     * Same per-permission loop as the DataForm version, but it reads the menu through
     * JSONObjectUtil and passes the site mode on to the path-aware group check.
     */
    public static void setRoles(HttpServletRequest request, List pageRoleList, JSONObject nowMenu, String[] memberGroupIdxs, int memberUsertypeIdx) {
        if(pageRoleList == null || pageRoleList.size() <= 0) return;
        boolean isUserPath = true;
        // Site mode counts as the user path only when the "thisSiteMode" attribute equals "UR";
        // the attribute is cast to String, so any other non-null type there would fail at this
        // cast.
        if(request.getAttribute("thisSiteMode") == null || !((String) request.getAttribute("thisSiteMode")).equals("UR")) isUserPath = false;
        int pageRoleSize = pageRoleList.size();
        DataForm roleInfo = null;
        String pageGroupIdxs = null;
        int pageUsertypeIdx = 0;
        for(int i=0;i<pageRoleSize;i++) {
            roleInfo = (DataForm) pageRoleList.get(i);
            pageGroupIdxs = JSONObjectUtil.getString(nowMenu, roleInfo.getString("id")+"_group_idxs");
            pageUsertypeIdx = JSONObjectUtil.getInt(nowMenu, roleInfo.getString("id")+"_usertype_idx", 0);
            request.setAttribute("AUTH_"+roleInfo.getString("id"), new Boolean(RoleUtil.isRole(pageGroupIdxs, memberGroupIdxs, pageUsertypeIdx, memberUsertypeIdx, isUserPath)));
        }
    }

    /**
     * DataForm counterpart of the JSON-menu overload above, with the same site-mode rule and the
     * same path-aware group check.
     */
    public static void setRoles(HttpServletRequest request, List pageRoleList, DataForm nowMenu, String[] memberGroupIdxs, int memberUsertypeIdx) {
        if(pageRoleList == null || pageRoleList.size() <= 0) return;
        boolean isUserPath = true;
        if(request.getAttribute("thisSiteMode") == null || !((String) request.getAttribute("thisSiteMode")).equals("UR")) isUserPath = false;
        int pageRoleSize = pageRoleList.size();
        DataForm roleInfo = null;
        String pageGroupIdxs = null;
        int pageUsertypeIdx = 0;
        for(int i=0;i<pageRoleSize;i++) {
            roleInfo = (DataForm) pageRoleList.get(i);
            pageGroupIdxs = nowMenu.getString(roleInfo.getString("id")+"_group_idxs");
            pageUsertypeIdx = nowMenu.getInt(roleInfo.getString("id")+"_usertype_idx", 0);
            request.setAttribute("AUTH_"+roleInfo.getString("id"), new Boolean(RoleUtil.isRole(pageGroupIdxs, memberGroupIdxs, pageUsertypeIdx, memberUsertypeIdx, isUserPath)));
        }
    }

    /**
     * Permission keys come from each entry's "column_idx" rather than "id", and each decision goes
     * through isAuth, which also weighs member and department lists.
     */
    public static void setRoles(HttpServletRequest request, JSONArray pageRoleList, JSONObject nowMenu, int memberMemberIdx, int memberUsertypeIdx, String[] memberGroupIdxs, String[] memberDepartIdxs) {
        if(pageRoleList == null || pageRoleList.size() <= 0) return;
        boolean isUserPath = true;
        if(request.getAttribute("thisSiteMode") == null || !((String) request.getAttribute("thisSiteMode")).equals("UR")) isUserPath = false;
        int pageRoleSize = pageRoleList.size();
        JSONObject roleInfo = null;
        String authIdx = null;
        boolean isRole = false;
        for(int i=0;i<pageRoleSize;i++) {
            roleInfo = (JSONObject) pageRoleList.get(i);
            // With "column_idx" of "list", the attribute written below is "AUTH_list" and the menu
            // keys read by isAuth start with "list_".
            authIdx = JSONObjectUtil.getString(roleInfo, "column_idx");
            isRole = RoleUtil.isAuth(nowMenu, authIdx, memberMemberIdx, memberUsertypeIdx, memberGroupIdxs, memberDepartIdxs);
            request.setAttribute("AUTH_"+authIdx, new Boolean(isRole));
        }
    }

    /**
     * String member-id variant of the overload above; it differs only in which isAuth overload
     * receives the member id.
     */
    public static void setRoles(HttpServletRequest request, JSONArray pageRoleList, JSONObject nowMenu, String memberMemberIdx, int memberUsertypeIdx, String[] memberGroupIdxs, String[] memberDepartIdxs) {
        if(pageRoleList == null || pageRoleList.size() <= 0) return;
        boolean isUserPath = true;
        if(request.getAttribute("thisSiteMode") == null || !((String) request.getAttribute("thisSiteMode")).equals("UR")) isUserPath = false;
        int pageRoleSize = pageRoleList.size();
        JSONObject roleInfo = null;
        String authIdx = null;
        boolean isRole = false;
        for(int i=0;i<pageRoleSize;i++) {
            roleInfo = (JSONObject) pageRoleList.get(i);
            authIdx = JSONObjectUtil.getString(roleInfo, "column_idx");
            isRole = RoleUtil.isAuth(nowMenu, authIdx, memberMemberIdx, memberUsertypeIdx, memberGroupIdxs, memberDepartIdxs);
            request.setAttribute("AUTH_"+authIdx, new Boolean(isRole));
        }
    }

    /**
     * Collects the four page settings for one permission key and grants access either by the
     * user-type threshold or by the combined member, department, group and level check.
     */
    public static boolean isAuth(JSONObject nowMenu, String authIdx, int memberMemberIdx, int memberUsertypeIdx, String[] memberGroupIdxs, String[] memberDepartIdxs) {
        boolean isUserPath = true;
        boolean isRole = false;
        String pageMemberIdxs = null;
        String pageDepartIdxs = null;
        String pageGroupIdxs = null;
        int pageUsertypeIdx = 0;
        pageMemberIdxs = JSONObjectUtil.getString(nowMenu, authIdx+"_member_idxs");
        pageDepartIdxs = JSONObjectUtil.getString(nowMenu, authIdx+"_depart_idxs");
        pageGroupIdxs = JSONObjectUtil.getString(nowMenu, authIdx+"_group_idxs");
        pageUsertypeIdx = JSONObjectUtil.getInt(nowMenu, authIdx+"_usertype_idx", 0);

        // A member user type of 100 or more is granted without reading any of the page's lists,
        // even when those lists name other members.
        if(memberUsertypeIdx >= 100) isRole = true;
        else isRole = isRole(pageDepartIdxs, memberDepartIdxs, pageGroupIdxs, memberGroupIdxs, pageUsertypeIdx, memberUsertypeIdx, pageMemberIdxs, memberMemberIdx, isUserPath);
        return isRole;
    }

    /**
     * Same as the int member-id isAuth, but routes to the isRole overload that compares the member
     * id as a string.
     */
    public static boolean isAuth(JSONObject nowMenu, String authIdx, String memberMemberIdx, int memberUsertypeIdx, String[] memberGroupIdxs, String[] memberDepartIdxs) {
        boolean isUserPath = true;
        boolean isRole = false;
        String pageMemberIdxs = null;
        String pageDepartIdxs = null;
        String pageGroupIdxs = null;
        int pageUsertypeIdx = 0;
        pageMemberIdxs = JSONObjectUtil.getString(nowMenu, authIdx+"_member_idxs");
        pageDepartIdxs = JSONObjectUtil.getString(nowMenu, authIdx+"_depart_idxs");
        pageGroupIdxs = JSONObjectUtil.getString(nowMenu, authIdx+"_group_idxs");
        pageUsertypeIdx = JSONObjectUtil.getInt(nowMenu, authIdx+"_usertype_idx", 0);
        // The threshold check comes first, so a member type of 100 returns true even if the page's
        // usertype entry is higher.
        if(memberUsertypeIdx >= 100) isRole = true;
        else isRole = isRole(pageDepartIdxs, memberDepartIdxs, pageGroupIdxs, memberGroupIdxs, pageUsertypeIdx, memberUsertypeIdx, pageMemberIdxs, memberMemberIdx, isUserPath);
        return isRole;
    }

    /**
     * Copies one group list and one minimum user type into the menu for every permission in the
     * list, so each permission ends up with identical settings. Returns null for a null or empty
     * list, otherwise the same menu object it modified.
     */
    public static DataForm getSetRoles(HttpServletRequest request, List pageRoleList, DataForm nowMenu, String pageGroupIdxs, int pageUsertypeIdx) {
        if(pageRoleList == null || pageRoleList.size() <= 0) return null;
        int pageRoleSize = pageRoleList.size();
        DataForm roleInfo = null;
        for(int i=0;i<pageRoleSize;i++) {
            roleInfo = (DataForm) pageRoleList.get(i);
            // Writes the same key names the DataForm setRoles overloads read, so calling this
            // first makes them see these values.
            nowMenu.setObject(roleInfo.getString("id")+"_group_idxs", pageGroupIdxs);
            nowMenu.setObject(roleInfo.getString("id")+"_usertype_idx", pageUsertypeIdx);
        }
        return nowMenu;
    }

    /**
     * Grants only when both tests pass: group membership (skipped when the page list is blank) and
     * pageUsertypeIdx <= memberUsertypeIdx.
     */
    public static boolean isRole(String pageGroupIdxs, int memberGroupIdx, int pageUsertypeIdx, int memberUsertypeIdx) {
        boolean isGroupRole = true;
        // A blank page list leaves isGroupRole true, so only the user-type test below decides.
        if(!StringUtil.isNull(pageGroupIdxs)) {
            isGroupRole = false;
            if(memberGroupIdx > 0) {
                String[] pageGroupList = pageGroupIdxs.split(",");
                for(int i=0;i<pageGroupList.length;i++) {
                    // Entries are compared as exact text after splitting on commas, so "3,7"
                    // matches member 7, but "3, 7" yields " 7", which does not match.
                    if(pageGroupList[i].equals((new Integer(memberGroupIdx)).toString())) {
                        isGroupRole = true;
                        break;
                    }
                }
            }
        }
        // Example: list "3,7", member group 7, page type 10, member type 20 gives true; the same
        // member with type 5 gives false.
        if(isGroupRole && pageUsertypeIdx <= memberUsertypeIdx) return true;
        else return false;
    }

    /**
     * A group match alone grants access, whatever the user types; level is consulted only when no
     * listed group matches.
     */
    public static boolean isRole(String pageGroupIdxs, String[] memberGroupIdxs, int pageUsertypeIdx, int memberUsertypeIdx) {
        boolean isGroupRole = true;

        if(!StringUtil.isNull(pageGroupIdxs)) {
            isGroupRole = false;
            if(memberGroupIdxs != null) {
                String[] pageGroupList = pageGroupIdxs.split(",");
                for(int i=0;i<pageGroupList.length;i++) {
                    for(int j=0;j<memberGroupIdxs.length;j++) {
                        // Returns as soon as any page group equals any member group.
                        if(pageGroupList[i].equals(memberGroupIdxs[j])) return true;
                    }
                }
            }
        }

        // Without a group match, access needs either no group list and a page type of 0 or less,
        // or a positive member type at least the page type. Example: list "2", member groups
        // {"9"}, page type 10 and member type 10 gives true through the second clause.
        if((StringUtil.isNull(pageGroupIdxs) && pageUsertypeIdx <= 0) || (memberUsertypeIdx > 0 && pageUsertypeIdx <= memberUsertypeIdx)) return true;
        else return false;
    }

    /**
     * Checks the page's member list, then its department list, then its group list; any match
     * returns true at once. Only if none match does the user-type rule decide.
     */
    public static boolean isRole(String pageDepartIdxs, String[] memberDepartIdxs, String pageGroupIdxs, String[] memberGroupIdxs, int pageUsertypeIdx, int memberUsertypeIdx, String pageMemberIdxs, int memberMemberIdx) {
        boolean isPreRole = true;
        // Setting any one of the three lists switches off the "no restriction" path, even when the
        // member has no id to compare.
        if(!StringUtil.isNull(pageMemberIdxs)) {
            isPreRole = false;
            // A member id of 0 or below cannot match any member list entry.
            if(memberMemberIdx > 0) {
                String[] pageMemberList = pageMemberIdxs.split(",");
                int pageMemberLen = pageMemberList.length;
                for(int i=0;i<pageMemberLen;i++) {
                    if(pageMemberList[i].equals(memberMemberIdx + "")) return true;
                }
            }
        }

        // Member department ids are compared to each page department as exact strings; a null
        // member array skips the match but keeps the page restricted.
        if(!StringUtil.isNull(pageDepartIdxs)) {
            isPreRole = false;
            if(memberDepartIdxs != null) {
                int memberDepartLen = memberDepartIdxs.length;
                String memberDepartIdx = null;
                String[] pageDepartList = pageDepartIdxs.split(",");
                int pageDepartLen = pageDepartList.length;
                for(int i=0;i<pageDepartLen;i++) {
                    memberDepartIdx = null;
                    for(int j=0;j<memberDepartLen;j++) {
                        memberDepartIdx = memberDepartIdxs[j];
                        if(pageDepartList[i].equals(memberDepartIdx)) return true;
                    }
                }
            }
        }

        // Group matching follows the department one; the member-id and department checks above
        // have already returned on any match.
        if(!StringUtil.isNull(pageGroupIdxs)) {
            isPreRole = false;
            if(memberGroupIdxs != null) {
                int memberGroupLen = memberGroupIdxs.length;
                String[] pageGroupList = pageGroupIdxs.split(",");
                int pageGroupLen = pageGroupList.length;
                for(int i=0;i<pageGroupLen;i++) {
                    for(int j=0;j<memberGroupLen;j++) {
                        if(pageGroupList[i].equals(memberGroupIdxs[j])) return true;
                    }
                }
            }
        }

        // With no lists set, the member needs only type >= page type, so page type 0 admits member
        // type 0. With a list set but not matched, the page type must also be positive: list "4",
        // member 9 and page type 0 give false.
        if((isPreRole && pageUsertypeIdx <= memberUsertypeIdx) ||
                (!isPreRole && pageUsertypeIdx > 0 && pageUsertypeIdx <= memberUsertypeIdx)) return true;
        else return false;
    }

    /**
     * Same three-list check as the int member-id version, except that the member id is a string
     * and must be non-blank to be compared.
     */
    public static boolean isRole(String pageDepartIdxs, String[] memberDepartIdxs, String pageGroupIdxs, String[] memberGroupIdxs, int pageUsertypeIdx, int memberUsertypeIdx, String pageMemberIdxs, String memberMemberIdx) {
        boolean isPreRole = true;
        if(!StringUtil.isNull(pageMemberIdxs)) {
            isPreRole = false;
            // The id is compared exactly as given, so "09" would not match a page entry of "9".
            if(!StringUtil.isNull(memberMemberIdx)) {
                String[] pageMemberList = pageMemberIdxs.split(",");
                int pageMemberLen = pageMemberList.length;
                for(int i=0;i<pageMemberLen;i++) {
                    if(pageMemberList[i].equals(memberMemberIdx + "")) return true;
                }
            }
        }

        if(!StringUtil.isNull(pageDepartIdxs)) {
            isPreRole = false;
            if(memberDepartIdxs != null) {
                int memberDepartLen = memberDepartIdxs.length;
                String memberDepartIdx = null;
                String[] pageDepartList = pageDepartIdxs.split(",");
                int pageDepartLen = pageDepartList.length;
                for(int i=0;i<pageDepartLen;i++) {
                    memberDepartIdx = null;
                    for(int j=0;j<memberDepartLen;j++) {
                        memberDepartIdx = memberDepartIdxs[j];
                        if(pageDepartList[i].equals(memberDepartIdx)) return true;
                    }
                }
            }
        }

        if(!StringUtil.isNull(pageGroupIdxs)) {
            isPreRole = false;
            if(memberGroupIdxs != null) {
                int memberGroupLen = memberGroupIdxs.length;
                String[] pageGroupList = pageGroupIdxs.split(",");
                int pageGroupLen = pageGroupList.length;
                for(int i=0;i<pageGroupLen;i++) {
                    for(int j=0;j<memberGroupLen;j++) {
                        if(pageGroupList[i].equals(memberGroupIdxs[j])) return true;
                    }
                }
            }
        }

        if((isPreRole && pageUsertypeIdx <= memberUsertypeIdx) ||
                (!isPreRole && pageUsertypeIdx > 0 && pageUsertypeIdx <= memberUsertypeIdx)) return true;
        else return false;
    }

    /**
     * Behaves like the eight-argument int member-id version: member, department and group matches
     * each grant at once, and the same two-part user-type rule follows. The isUserPath argument
     * plays no part in the result.
     */
    public static boolean isRole(String pageDepartIdxs, String[] memberDepartIdxs, String pageGroupIdxs, String[] memberGroupIdxs, int pageUsertypeIdx, int memberUsertypeIdx, String pageMemberIdxs, int memberMemberIdx, boolean isUserPath) {
        boolean isPreRole = true;
        if(!StringUtil.isNull(pageMemberIdxs)) {
            isPreRole = false;
            if(memberMemberIdx > 0) {
                String[] pageMemberList = pageMemberIdxs.split(",");
                int pageMemberLen = pageMemberList.length;
                for(int i=0;i<pageMemberLen;i++) {
                    if(pageMemberList[i].equals(memberMemberIdx + "")) return true;
                }
            }
        }

        if(!StringUtil.isNull(pageDepartIdxs)) {
            isPreRole = false;
            if(memberDepartIdxs != null) {
                int memberDepartLen = memberDepartIdxs.length;
                String memberDepartIdx = null;
                String[] pageDepartList = pageDepartIdxs.split(",");
                int pageDepartLen = pageDepartList.length;
                for(int i=0;i<pageDepartLen;i++) {
                    memberDepartIdx = null;
                    for(int j=0;j<memberDepartLen;j++) {
                        memberDepartIdx = memberDepartIdxs[j];
                        if(pageDepartList[i].equals(memberDepartIdx)) return true;
                    }
                }
            }
        }

        if(!StringUtil.isNull(pageGroupIdxs)) {
            isPreRole = false;
            if(memberGroupIdxs != null) {
                int memberGroupLen = memberGroupIdxs.length;
                String[] pageGroupList = pageGroupIdxs.split(",");
                int pageGroupLen = pageGroupList.length;
                for(int i=0;i<pageGroupLen;i++) {
                    for(int j=0;j<memberGroupLen;j++) {
                        if(pageGroupList[i].equals(memberGroupIdxs[j])) return true;
                    }
                }
            }
        }

        if((isPreRole && pageUsertypeIdx <= memberUsertypeIdx) ||
                (!isPreRole && pageUsertypeIdx > 0 && pageUsertypeIdx <= memberUsertypeIdx)) return true;
        else return false;
    }

    /**
     * String member-id form of the check above, with the same order of tests and the same final
     * user-type rule; the result does not depend on isUserPath.
     */
    public static boolean isRole(String pageDepartIdxs, String[] memberDepartIdxs, String pageGroupIdxs, String[] memberGroupIdxs, int pageUsertypeIdx, int memberUsertypeIdx, String pageMemberIdxs, String memberMemberIdx, boolean isUserPath) {
        boolean isPreRole = true;
        if(!StringUtil.isNull(pageMemberIdxs)) {
            isPreRole = false;
            if(!StringUtil.isNull(memberMemberIdx)) {
                String[] pageMemberList = pageMemberIdxs.split(",");
                int pageMemberLen = pageMemberList.length;
                for(int i=0;i<pageMemberLen;i++) {
                    if(pageMemberList[i].equals(memberMemberIdx + "")) return true;
                }
            }
        }

        if(!StringUtil.isNull(pageDepartIdxs)) {
            isPreRole = false;
            if(memberDepartIdxs != null) {
                int memberDepartLen = memberDepartIdxs.length;
                String memberDepartIdx = null;
                String[] pageDepartList = pageDepartIdxs.split(",");
                int pageDepartLen = pageDepartList.length;
                for(int i=0;i<pageDepartLen;i++) {
                    memberDepartIdx = null;
                    for(int j=0;j<memberDepartLen;j++) {
                        memberDepartIdx = memberDepartIdxs[j];
                        if(pageDepartList[i].equals(memberDepartIdx)) return true;
                    }
                }
            }
        }

        if(!StringUtil.isNull(pageGroupIdxs)) {
            isPreRole = false;
            if(memberGroupIdxs != null) {
                int memberGroupLen = memberGroupIdxs.length;
                String[] pageGroupList = pageGroupIdxs.split(",");
                int pageGroupLen = pageGroupList.length;
                for(int i=0;i<pageGroupLen;i++) {
                    for(int j=0;j<memberGroupLen;j++) {
                        if(pageGroupList[i].equals(memberGroupIdxs[j])) return true;
                    }
                }
            }
        }

        if((isPreRole && pageUsertypeIdx <= memberUsertypeIdx) ||
                (!isPreRole && pageUsertypeIdx > 0 && pageUsertypeIdx <= memberUsertypeIdx)) return true;
        else return false;
    }

    /**
     * Path-aware group check: a listed group grants at once, and otherwise level can grant unless
     * the user-site path caps it.
     */
    public static boolean isRole(String pageGroupIdxs, String[] memberGroupIdxs, int pageUsertypeIdx, int memberUsertypeIdx, boolean isUserPath) {
        // Matching is tried only when both the page list and the member groups exist; otherwise
        // control falls through to the level tests.
        if(!StringUtil.isNull(pageGroupIdxs) && memberGroupIdxs != null) {
            String[] pageGroupList = pageGroupIdxs.split(",");
            for(int i=0;i<pageGroupList.length;i++) {
                for(int j=0;j<memberGroupIdxs.length;j++) {
                    if(pageGroupList[i].equals(memberGroupIdxs[j])) return true;
                }
            }
        }
        // A page with no group list and no positive minimum type is open to everyone, including
        // members with type 0.
        if(StringUtil.isNull(pageGroupIdxs) && pageUsertypeIdx <= 0) return true;
        // Outside the user path any positive member type that reaches the page type grants: page
        // type 50 with member type 60 gives true here, but false on the user path below.
        if(!isUserPath && (memberUsertypeIdx > 0 && pageUsertypeIdx <= memberUsertypeIdx)) return true;
        // on user-site paths, pages requiring user type 45 or above are not granted by level
        if(isUserPath && (pageUsertypeIdx < 45 && memberUsertypeIdx > 0 && pageUsertypeIdx <= memberUsertypeIdx)) return true;

        return false;
    }

    /**
     * Any listed group or listed manager id grants at once; otherwise only the level rule can
     * grant.
     */
    public static boolean isRole(String pageGroupIdxs, String[] memberGroupIdxs, int pageUsertypeIdx, int memberUsertypeIdx, String pageManagerIdxs, int memberManagerIdx) {
        boolean isGroupRole = true;
        boolean isManagerRole = true;

        if(!StringUtil.isNull(pageGroupIdxs)) {
            isGroupRole = false;
            if(memberGroupIdxs != null) {
                String[] pageGroupList = pageGroupIdxs.split(",");
                for(int i=0;i<pageGroupList.length;i++) {
                    for(int j=0;j<memberGroupIdxs.length;j++) {
                        if(pageGroupList[i].equals(memberGroupIdxs[j])) return true;
                    }
                }
            }
        }

        // Manager ids are compared as the decimal text of memberManagerIdx, so member 12 matches
        // an entry of "12".
        if(!StringUtil.isNull(pageManagerIdxs)) {
            isManagerRole = false;
            // Only 0 skips the comparison; a negative manager index is still compared against the
            // list.
            if(memberManagerIdx != 0) {
                String varMemberManagerIdx = (new Integer(memberManagerIdx)).toString();
                String[] pageManagerList = pageManagerIdxs.split(",");
                for(int i=0;i<pageManagerList.length;i++) {
                    if(pageManagerList[i].equals(varMemberManagerIdx)) return true;
                }
            }
        }

        // With both lists blank, a page type of 0 or less opens the page. Otherwise the page type
        // must be positive and the member type positive and at least as high.
        if((StringUtil.isNull(pageGroupIdxs) && StringUtil.isNull(pageManagerIdxs) && pageUsertypeIdx <= 0) ||
                (pageUsertypeIdx > 0 && memberUsertypeIdx > 0 && pageUsertypeIdx <= memberUsertypeIdx)) return true;
        else return false;
    }

    /**
     * Array form: the member must share a group with the page (when the page list is non-null) and
     * have a grade at least the page grade.
     */
    public static boolean isRole(String[] pageGroupList, String[] memberGroupList, int pageGrade, int memberGrade) {
        boolean isGroupRole = true;
        // Only null means "no group restriction"; a non-null empty array leaves isGroupRole false,
        // so the method returns false.
        if(pageGroupList != null) {
            isGroupRole = false;
            if(memberGroupList != null) {
                for(int i=0;i<pageGroupList.length;i++) {
                    for(int j=0;j<memberGroupList.length;j++) {
                        if(pageGroupList[i].equals(memberGroupList[j])) {
                            isGroupRole = true;
                            break;
                        }
                    }
                }
            }
        }
        // Example: page {"a","b"}, member {"b"}, page grade 3 and member grade 5 give true; member
        // grade 2 gives false.
        if(isGroupRole && pageGrade <= memberGrade) return true;
        else return false;
    }

    /**
     * Same rule as the String-array form, with member groups given as a List whose elements must
     * be Strings.
     */
    public static boolean isRole(String[] pageGroupList, List memberGroupList, int pageGrade, int memberGrade) {
        boolean isGroupRole = true;
        if(pageGroupList != null) {
            isGroupRole = false;
            if(memberGroupList != null) {
                for(int i=0;i<pageGroupList.length;i++) {
                    for(int j=0;j<memberGroupList.size();j++) {
                    	// A non-String element makes this cast throw a ClassCastException.
                    	String role = (String) memberGroupList.get(j);
                        if(pageGroupList[i].equals(role)) {
                            isGroupRole = true;
                            break;
                        }
                    }
                }
            }
        }
        if(isGroupRole && pageGrade <= memberGrade) return true;
        else return false;
    }

    /**
     * Integer form of the group and grade check; groups are compared numerically, and an empty
     * non-null page array denies.
     */
    public static boolean isRole(int[] pageGroupList, int[] memberGroupList, int pageGrade, int memberGrade) {
        boolean isGroupRole = true;
        if(pageGroupList != null) {
            isGroupRole = false;
            if(memberGroupList != null) {
                for(int i=0;i<pageGroupList.length;i++) {
                    for(int j=0;j<memberGroupList.length;j++) {
                        if(pageGroupList[i] == memberGroupList[j]) {
                            isGroupRole = true;
                            break;
                        }
                    }
                }
            }
        }
        if(isGroupRole && pageGrade <= memberGrade) return true;
        else return false;
    }

    /**
     * Member groups come from a List of Integer objects; each is unboxed before comparison.
     */
    public static boolean isRole(int[] pageGroupList, List memberGroupList, int pageGrade, int memberGrade) {
        boolean isGroupRole = true;
        if(pageGroupList != null) {
            isGroupRole = false;
            if(memberGroupList != null) {
                for(int i=0;i<pageGroupList.length;i++) {
                    for(int j=0;j<memberGroupList.size();j++) {
                        // An element that is not an Integer fails the cast, and a null element
                        // fails when it is unboxed.
                        if(pageGroupList[i] == ((Integer) memberGroupList.get(j)).intValue()) {
                            isGroupRole = true;
                            break;
                        }
                    }
                }
            }
        }
        if(isGroupRole && pageGrade <= memberGrade) return true;
        else return false;
    }

    /**
     * Both lists must hold Strings; a null page list means no group restriction, while an empty
     * one denies.
     */
    public static boolean isRole(List pageGroupList, List memberGroupList, int pageGrade, int memberGrade) {
        boolean isGroupRole = true;
        if(pageGroupList != null) {
            isGroupRole = false;
            if(memberGroupList != null) {
                for(int i=0;i<pageGroupList.size();i++) {
                    for(int j=0;j<memberGroupList.size();j++) {
                        if(((String) pageGroupList.get(i)).equals((String) memberGroupList.get(j))) {
                            isGroupRole = true;
                            break;
                        }
                    }
                }
            }
        }
        if(isGroupRole && pageGrade <= memberGrade) return true;
        else return false;
    }

    /**
     * Single-group form: both groups must be non-blank and equal, and the member grade must reach
     * the page grade.
     */
    public static boolean isRole(String pageGroup, String memberGroup, int pageGrade, int memberGrade) {
        if(!StringUtil.isNull(pageGroup) && !StringUtil.isNull(memberGroup) && pageGroup.equals(memberGroup) && pageGrade <= memberGrade) return true;
        else return false;
    }

    /**
     * Integer single-group form with no special value: group 0 equals group 0, so pageGroup 0,
     * memberGroup 0 and grades 1 <= 1 give true.
     */
    public static boolean isRole(int pageGroup, int memberGroup, int pageGrade, int memberGrade) {
        if(pageGroup == memberGroup && pageGrade <= memberGrade) return true;
        else return false;
    }
}
