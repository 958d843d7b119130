/*
 * Builds SQL statements and SQL fragments as plain strings for three dialects, chosen by an
 * integer code read from Config under ConfigKey.DAO_DBMS: 1 is MSSQL, 2 is Oracle and 3 is MySQL,
 * per the inline comments. Any other code falls into default branches, and what those produce
 * differs from method to method. Every method is static, holds no state and looks the code up
 * again on each call. Callers join the results into larger queries, and some methods must be used
 * in pairs, such as the TOP and END wrappers or the MySQL @RNUM counter and the wrapper that
 * resets it. Arguments are spliced in verbatim; only the LIKE keyword path doubles single quotes.
 */
package com.zallaTo.framework.util;

import com.zallaTo.framework.Config;
import com.zallaTo.framework.ConfigKey;
import com.zallaTo.framework.form.DataForm;

import java.util.List;

public class DBMSUtil {

	
	/**
	 * 테이블 삭제
	 * @param targetTableName
	 * @return
	 */
	public static String getDropTable(String targetTableName) {
		// A name that StringUtil.isNull rejects makes the method return null rather than a
		// statement. Every DDL builder below opens with the same guard.
		if(StringUtil.isNull(targetTableName)) return null;
		
		StringBuffer reStr = new StringBuffer();
		Config conf = Config.getInstance();
		// The dialect code is read on every call, with 1 passed as the fallback argument. Nothing
		// in this class caches it, and each later method repeats this lookup.
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		switch(dbms) {
			case 1:	// MSSQL
				// The MSSQL, MySQL and default branches end the statement with a semicolon, while
				// the Oracle branch leaves it off. The same split runs through every statement
				// builder in this class.
				reStr.append("DROP TABLE " + targetTableName + ";");
				break;
			case 2:	// Oracle
				reStr.append("DROP TABLE " + targetTableName);
				break;
			case 3:	// MySql
				reStr.append("DROP TABLE " + targetTableName + ";");
				break;
			default:	// Default : MSSQL
				reStr.append("DROP TABLE " + targetTableName + ";");
		}
		
		// The buffer holds exactly one statement, so for a table named BOARD with code 2 the
		// result is "DROP TABLE BOARD".
		return reStr.toString();
	}
	
	/**
	 * 게시판 테이블 생성
	 * @param targetTableName
	 * @return
	 */
	public static String getCreateBoardTable(String targetTableName) {
		if(StringUtil.isNull(targetTableName)) return null;
		
		StringBuffer reStr = new StringBuffer();
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		switch(dbms) {
			case 1:	// MSSQL
				// Case 1 appends the same backtick-quoted text ending in ENGINE=InnoDB as case 3
				// and the default. A schema change therefore means editing three identical blocks
				// plus the Oracle one.
				reStr.append("CREATE TABLE " + targetTableName + " (");
				reStr.append("		`IDX` int(11) NOT NULL,");
				reStr.append("		`LOCALE_LANG` CHAR(2) NOT NULL,");
				reStr.append("		`NAME` varchar(30) default NULL,");
				reStr.append("		`PWD` varchar(20) default NULL,");
				reStr.append("		`EMAIL` varchar(50) default NULL,");
				reStr.append("		`SECRET` char(1) default '0',");
				reStr.append("		`SUBJECT` varchar(255) default NULL,");
				reStr.append("		`CONTENTS` longtext,");
				reStr.append("		`CONTENTS_TYPE` char(1) default '2',");
				reStr.append("		`VIEWS` int(11) default '0',");
				reStr.append("		`REF` int(11) default NULL,");
				reStr.append("		`RE_STEP` int(11) default '0',");
				reStr.append("		`RE_LEVEL` int(11) default '0',");
				reStr.append("		`NOTICE` int(11) default '0',");
				reStr.append("		`START_DATE` datetime default NULL,");
				reStr.append("		`END_DATE` datetime default NULL,");
				reStr.append("		`ISDELETE` char(1) default '0',");
				reStr.append("		`REGI_IDX` VARCHAR(16) default NULL,");
				reStr.append("		`REGI_DATE` datetime default NULL,");
				reStr.append("		`REGI_IP` varchar(20) default NULL,");
				reStr.append("		`LAST_MODI_IDX` VARCHAR(16) default NULL,");
				reStr.append("		`LAST_MODI_DATE` datetime default NULL,");
				reStr.append("		`LAST_MODI_IP` varchar(20) default NULL,");
				reStr.append("				  REGI_ID   VARCHAR(50),");
				reStr.append("				  REGI_NAME   VARCHAR(50),");
				reStr.append("				  LAST_MODI_ID   VARCHAR(50),");
				// The last column has no trailing comma, because the closing parenthesis is
				// appended next. Adding a column after it means moving the comma.
				reStr.append("				  LAST_MODI_NAME   VARCHAR(50)");
				// No primary key is declared here; getAlterTablePK adds one to the finished table
				// as a separate statement.
				reStr.append(") ENGINE=InnoDB DEFAULT CHARSET=utf8;");
				break;
			case 2:	// Oracle
				reStr.append("CREATE TABLE " + targetTableName + " (");
				// The Oracle block maps the columns to NUMBER, NVARCHAR2, NCLOB and DATE, and it
				// closes with a bare parenthesis with no engine clause or semicolon.
				reStr.append("				  IDX             NUMBER                        NOT NULL, ");
				reStr.append("				  NAME            NVARCHAR2(30),");
				reStr.append("				  PWD             NVARCHAR2(20),");
				reStr.append("				  EMAIL           NVARCHAR2(50),");
				reStr.append("				  SECRET          NCHAR(1)                      DEFAULT '0',");
				reStr.append("				  SUBJECT         NVARCHAR2(255),");
				reStr.append("				  CONTENTS        NCLOB,");
				reStr.append("				  CONTENTS_TYPE   NCHAR(1)                      DEFAULT '2',");
				reStr.append("				  VIEWS           NUMBER                        DEFAULT '0',");
				reStr.append("				  REF             NUMBER,");
				reStr.append("				  RE_STEP         NUMBER                        DEFAULT '0',");
				reStr.append("				  RE_LEVEL        NUMBER                        DEFAULT '0',");
				reStr.append("				  NOTICE          NUMBER                        DEFAULT '0',");
				reStr.append("				  START_DATE      DATE,");
				reStr.append("				  END_DATE        DATE,");
				reStr.append("				  ISDELETE        NCHAR(1)                      DEFAULT '0',");
				reStr.append("				  REGI_IDX        NVARCHAR2(16),");
				reStr.append("				  REGI_DATE       DATE,");
				reStr.append("				  REGI_IP         NVARCHAR2(20),");
				reStr.append("				  LAST_MODI_IDX   NVARCHAR2(16),");
				reStr.append("				  LAST_MODI_DATE  DATE,");
				reStr.append("				  LAST_MODI_IP    NVARCHAR2(20),");
				reStr.append("				  REGI_ID   NVARCHAR2(50),");
				reStr.append("				  REGI_NAME   NVARCHAR2(50),");
				reStr.append("				  LAST_MODI_ID   NVARCHAR2(50),");
				reStr.append("				  LAST_MODI_NAME   NVARCHAR2(50)");
				reStr.append("				)");
				break;
			case 3:	// MySql
				reStr.append("CREATE TABLE " + targetTableName + " (");
				reStr.append("		`IDX` int(11) NOT NULL,");
				reStr.append("		`LOCALE_LANG` CHAR(2) NOT NULL,");
				reStr.append("		`NAME` varchar(30) default NULL,");
				reStr.append("		`PWD` varchar(20) default NULL,");
				reStr.append("		`EMAIL` varchar(50) default NULL,");
				reStr.append("		`SECRET` char(1) default '0',");
				reStr.append("		`SUBJECT` varchar(255) default NULL,");
				reStr.append("		`CONTENTS` longtext,");
				reStr.append("		`CONTENTS_TYPE` char(1) default '2',");
				reStr.append("		`VIEWS` int(11) default '0',");
				reStr.append("		`REF` int(11) default NULL,");
				reStr.append("		`RE_STEP` int(11) default '0',");
				reStr.append("		`RE_LEVEL` int(11) default '0',");
				reStr.append("		`NOTICE` int(11) default '0',");
				reStr.append("		`START_DATE` datetime default NULL,");
				reStr.append("		`END_DATE` datetime default NULL,");
				reStr.append("		`ISDELETE` char(1) default '0',");
				reStr.append("		`REGI_IDX` VARCHAR(16) default NULL,");
				reStr.append("		`REGI_DATE` datetime default NULL,");
				reStr.append("		`REGI_IP` varchar(20) default NULL,");
				reStr.append("		`LAST_MODI_IDX` VARCHAR(16) default NULL,");
				reStr.append("		`LAST_MODI_DATE` datetime default NULL,");
				reStr.append("		`LAST_MODI_IP` varchar(20) default NULL,");
				reStr.append("				  REGI_ID   VARCHAR(50),");
				reStr.append("				  REGI_NAME   VARCHAR(50),");
				reStr.append("				  LAST_MODI_ID   VARCHAR(50),");
				reStr.append("				  LAST_MODI_NAME   VARCHAR(50)");
				reStr.append(") ENGINE=InnoDB DEFAULT CHARSET=utf8;");
				break;
			default:	// Default : MySQL
				reStr.append("CREATE TABLE " + targetTableName + " (");
				reStr.append("		`IDX` int(11) NOT NULL,");
				reStr.append("		`LOCALE_LANG` CHAR(2) NOT NULL,");
				reStr.append("		`NAME` varchar(30) default NULL,");
				reStr.append("		`PWD` varchar(20) default NULL,");
				reStr.append("		`EMAIL` varchar(50) default NULL,");
				reStr.append("		`SECRET` char(1) default '0',");
				reStr.append("		`SUBJECT` varchar(255) default NULL,");
				reStr.append("		`CONTENTS` longtext,");
				reStr.append("		`CONTENTS_TYPE` char(1) default '2',");
				reStr.append("		`VIEWS` int(11) default '0',");
				reStr.append("		`REF` int(11) default NULL,");
				reStr.append("		`RE_STEP` int(11) default '0',");
				reStr.append("		`RE_LEVEL` int(11) default '0',");
				reStr.append("		`NOTICE` int(11) default '0',");
				reStr.append("		`START_DATE` datetime default NULL,");
				reStr.append("		`END_DATE` datetime default NULL,");
				reStr.append("		`ISDELETE` char(1) default '0',");
				reStr.append("		`REGI_IDX` VARCHAR(16) default NULL,");
				reStr.append("		`REGI_DATE` datetime default NULL,");
				reStr.append("		`REGI_IP` varchar(20) default NULL,");
				reStr.append("		`LAST_MODI_IDX` VARCHAR(16) default NULL,");
				reStr.append("		`LAST_MODI_DATE` datetime default NULL,");
				reStr.append("		`LAST_MODI_IP` varchar(20) default NULL,");
				reStr.append("				  REGI_ID   VARCHAR(50),");
				reStr.append("				  REGI_NAME   VARCHAR(50),");
				reStr.append("				  LAST_MODI_ID   VARCHAR(50),");
				reStr.append("				  LAST_MODI_NAME   VARCHAR(50)");
				reStr.append(") ENGINE=InnoDB DEFAULT CHARSET=utf8;");
		}
		
		// Whichever branch ran, the buffer holds one CREATE TABLE statement with the caller's
		// table name inserted unquoted.
		return reStr.toString();
	}
	
	/**
	 * 게시판 파일 테이블 생성
	 * @param targetTableName
	 * @return
	 */
	public static String getCreateBoardFileTable(String targetTableName) {
		if(StringUtil.isNull(targetTableName)) return null;
		
		StringBuffer reStr = new StringBuffer();
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		switch(dbms) {
			case 1:	// MSSQL
				// The file table uses the same dialect layout as the board table: cases 1, 3 and
				// default share one backtick block, and Oracle has its own.
				reStr.append("CREATE TABLE " + targetTableName + " (");
				reStr.append("  `IDX` int(11) NOT NULL,");
				reStr.append("  `FIDX` int(11) NOT NULL,");
				reStr.append("  `FILE_NAME` varchar(255) default NULL,");
				reStr.append("  `UPLOAD_NAME` varchar(255) default NULL,");
				reStr.append("  `MIME_TYPE` varchar(255) default NULL,");
				reStr.append("  `FILE_SIZE` int(11) default NULL,");
				reStr.append("  `DOWN` int(11) default NULL,");
				reStr.append("  `ISDELETE` char(1) default '0',");
				reStr.append("  `REGI_IDX` VARCHAR(16) default NULL,");
				reStr.append("  `REGI_DATE` datetime default NULL,");
				reStr.append("  `REGI_IP` varchar(20) default NULL,");
				reStr.append("  `LAST_MODI_IDX` VARCHAR(16) default NULL,");
				reStr.append("  `LAST_MODI_DATE` datetime default NULL,");
				reStr.append("  `LAST_MODI_IP` varchar(20) default NULL");
				reStr.append(") ENGINE=InnoDB DEFAULT CHARSET=utf8;");
				break;
			case 2:	// Oracle
				reStr.append("CREATE TABLE " + targetTableName + " (");
				// The Oracle file table column list differs from the backtick blocks, so column
				// names cannot be assumed equal across dialects when querying this table.
				reStr.append("				  IDX               NUMBER                      NOT NULL,");
				reStr.append("				  FIDX              NUMBER                      NOT NULL,");
				reStr.append("				  ITEM_ID           NVARCHAR2(250)              NOT NULL,");
				reStr.append("				  SAVED_FILE_NAME   NVARCHAR2(255),");
				reStr.append("				  ORIGIN_FILE_NAME  NVARCHAR2(255),");
				reStr.append("				  MIME_TYPE         NVARCHAR2(255),");
				reStr.append("				  FILE_SIZE         NUMBER,");
				reStr.append("				  DOWN              NUMBER,");
				reStr.append("				  ISDELETE          NCHAR(1)                    DEFAULT '0',");
				reStr.append("				  REGI_IDX          NVARCHAR2(16),");
				reStr.append("				  REGI_DATE         DATE,");
				reStr.append("				  REGI_IP           NVARCHAR2(20),");
				reStr.append("				  LAST_MODI_IDX     NVARCHAR2(16),");
				reStr.append("				  LAST_MODI_DATE    DATE,");
				reStr.append("				  LAST_MODI_IP      NVARCHAR2(20)");
				reStr.append("				)");
				break;
			case 3:	// MySql
				reStr.append("CREATE TABLE " + targetTableName + " (");
				reStr.append("  `IDX` int(11) NOT NULL,");
				reStr.append("  `FIDX` int(11) NOT NULL,");
				reStr.append("  `FILE_NAME` varchar(255) default NULL,");
				reStr.append("  `UPLOAD_NAME` varchar(255) default NULL,");
				reStr.append("  `MIME_TYPE` varchar(255) default NULL,");
				reStr.append("  `FILE_SIZE` int(11) default NULL,");
				reStr.append("  `DOWN` int(11) default NULL,");
				reStr.append("  `ISDELETE` char(1) default '0',");
				reStr.append("  `REGI_IDX` VARCHAR(16) default NULL,");
				reStr.append("  `REGI_DATE` datetime default NULL,");
				reStr.append("  `REGI_IP` varchar(20) default NULL,");
				reStr.append("  `LAST_MODI_IDX` VARCHAR(16) default NULL,");
				reStr.append("  `LAST_MODI_DATE` datetime default NULL,");
				reStr.append("  `LAST_MODI_IP` varchar(20) default NULL");
				reStr.append(") ENGINE=InnoDB DEFAULT CHARSET=utf8;");
				break;
			default:	// Default : MySQL
				reStr.append("CREATE TABLE " + targetTableName + " (");
				reStr.append("  `IDX` int(11) NOT NULL,");
				reStr.append("  `FIDX` int(11) NOT NULL,");
				reStr.append("  `FILE_NAME` varchar(255) default NULL,");
				reStr.append("  `UPLOAD_NAME` varchar(255) default NULL,");
				reStr.append("  `MIME_TYPE` varchar(255) default NULL,");
				reStr.append("  `FILE_SIZE` int(11) default NULL,");
				reStr.append("  `DOWN` int(11) default NULL,");
				reStr.append("  `ISDELETE` char(1) default '0',");
				reStr.append("  `REGI_IDX` VARCHAR(16) default NULL,");
				reStr.append("  `REGI_DATE` datetime default NULL,");
				reStr.append("  `REGI_IP` varchar(20) default NULL,");
				reStr.append("  `LAST_MODI_IDX` VARCHAR(16) default NULL,");
				reStr.append("  `LAST_MODI_DATE` datetime default NULL,");
				reStr.append("  `LAST_MODI_IP` varchar(20) default NULL");
				reStr.append(") ENGINE=InnoDB DEFAULT CHARSET=utf8;");
		}
		
		return reStr.toString();
	}
	
	/**
	 * 게시판 댓글 테이블 생성
	 * @param targetTableName
	 * @return
	 */
	public static String getCreateBoardMemoTable(String targetTableName) {
		if(StringUtil.isNull(targetTableName)) return null;
		
		StringBuffer reStr = new StringBuffer();
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		switch(dbms) {
			case 1:	// MSSQL
				reStr.append("CREATE TABLE " + targetTableName + " (");
				// In the backtick blocks both key columns are NOT NULL with default '0', so an
				// insert that omits them stores 0. The Oracle block gives them no default.
				reStr.append("  `IDX` int(11) NOT NULL default '0',");
				reStr.append("  `MIDX` int(11) NOT NULL default '0',");
				reStr.append("  `NAME` varchar(30) default NULL,");
				reStr.append("  `PWD` varchar(20) default NULL,");
				reStr.append("  `CONTENTS` longtext,");
				reStr.append("  `ISDELETE` char(1) default '0',");
				reStr.append("  `REGI_IDX` VARCHAR(16) default NULL,");
				reStr.append("  `REGI_ID` varchar(20) default NULL,");
				reStr.append("  `REGI_DATE` datetime default NULL,");
				reStr.append("  `REGI_IP` varchar(20) default NULL,");
				reStr.append("  `LAST_MODI_IDX` VARCHAR(16) default NULL,");
				reStr.append("  `LAST_MODI_ID` varchar(20) default NULL,");
				reStr.append("  `LAST_MODI_DATE` datetime default NULL,");
				reStr.append("  `LAST_MODI_IP` varchar(20) default NULL");
				reStr.append(") ENGINE=InnoDB DEFAULT CHARSET=utf8;");
				break;
			case 2:	// Oracle
				reStr.append("CREATE TABLE " + targetTableName + " (");
				// The Oracle memo columns are listed in a different order from the other blocks,
				// so INSERT statements should name their columns rather than rely on position.
				reStr.append("				  IDX             NUMBER                        NOT NULL,");
				reStr.append("				  MIDX            NUMBER                        NOT NULL,");
				reStr.append("				  NAME            NVARCHAR2(30),");
				reStr.append("				  PWD             NVARCHAR2(20),");
				reStr.append("				  CONTENTS        NCLOB,");
				reStr.append("				  ISDELETE        NCHAR(1)                      DEFAULT '0',");
				reStr.append("				  REGI_IDX          NVARCHAR2(16),");
				reStr.append("				  REGI_ID          NVARCHAR2(20),");
				reStr.append("				  REGI_DATE         DATE,");
				reStr.append("				  REGI_IP           NVARCHAR2(20),");
				reStr.append("				  REGI_NAME      NVARCHAR2(50),");
				reStr.append("				  LAST_MODI_IDX     NVARCHAR2(16),");
				reStr.append("				  LAST_MODI_ID          NVARCHAR2(20),");
				reStr.append("				  LAST_MODI_DATE    DATE,");
				reStr.append("				  LAST_MODI_IP      NVARCHAR2(20),");
				reStr.append("				  LAST_MODI_NAME      NVARCHAR2(50)");
				reStr.append("				)");
				break;
			case 3:	// MySql
				reStr.append("CREATE TABLE " + targetTableName + " (");
				reStr.append("  `IDX` int(11) NOT NULL default '0',");
				reStr.append("  `MIDX` int(11) NOT NULL default '0',");
				reStr.append("  `NAME` varchar(30) default NULL,");
				reStr.append("  `PWD` varchar(20) default NULL,");
				reStr.append("  `CONTENTS` longtext,");
				reStr.append("  `ISDELETE` char(1) default '0',");
				reStr.append("  `REGI_IDX` VARCHAR(16) default NULL,");
				reStr.append("  `REGI_ID` varchar(20) default NULL,");
				reStr.append("  `REGI_DATE` datetime default NULL,");
				reStr.append("  `REGI_IP` varchar(20) default NULL,");
				reStr.append("  `LAST_MODI_IDX` VARCHAR(16) default NULL,");
				reStr.append("  `LAST_MODI_ID` varchar(20) default NULL,");
				reStr.append("  `LAST_MODI_DATE` datetime default NULL,");
				reStr.append("  `LAST_MODI_IP` varchar(20) default NULL");
				reStr.append(") ENGINE=InnoDB DEFAULT CHARSET=utf8;");
				break;
			default:	// Default : MySQL
				reStr.append("CREATE TABLE " + targetTableName + " (");
				reStr.append("  `IDX` int(11) NOT NULL default '0',");
				reStr.append("  `MIDX` int(11) NOT NULL default '0',");
				reStr.append("  `NAME` varchar(30) default NULL,");
				reStr.append("  `PWD` varchar(20) default NULL,");
				reStr.append("  `CONTENTS` longtext,");
				reStr.append("  `ISDELETE` char(1) default '0',");
				reStr.append("  `REGI_IDX` VARCHAR(16) default NULL,");
				reStr.append("  `REGI_ID` varchar(20) default NULL,");
				reStr.append("  `REGI_DATE` datetime default NULL,");
				reStr.append("  `REGI_IP` varchar(20) default NULL,");
				reStr.append("  `LAST_MODI_IDX` VARCHAR(16) default NULL,");
				reStr.append("  `LAST_MODI_ID` varchar(20) default NULL,");
				reStr.append("  `LAST_MODI_DATE` datetime default NULL,");
				reStr.append("  `LAST_MODI_IP` varchar(20) default NULL");
				reStr.append(") ENGINE=InnoDB DEFAULT CHARSET=utf8;");
		}
		
		return reStr.toString();
	}
	
	/**
	 * 게시판-멀티 테이블 생성
	 * @param targetTableName
	 * @return
	 */
	public static String getCreateBoardMultiTable(String targetTableName) {
		if(StringUtil.isNull(targetTableName)) return null;
		
		StringBuffer reStr = new StringBuffer();
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		switch(dbms) {
			case 1:	// MSSQL
				// The multi table has three columns. ITEM_ID and ITEM_KEY have no default and must
				// always be supplied on insert.
				reStr.append("CREATE TABLE " + targetTableName + " (");
				reStr.append("  `IDX` int(11) NOT NULL default '0',");
				reStr.append("  `ITEM_ID` varchar(250) NOT NULL,");
				reStr.append("  `ITEM_KEY` varchar(250) NOT NULL");
				reStr.append(") ENGINE=InnoDB DEFAULT CHARSET=utf8;");
				break;
			case 2:	// Oracle
				reStr.append("CREATE TABLE " + targetTableName + " (");
				reStr.append("				  IDX       NUMBER                              NOT NULL,");
				reStr.append("				  ITEM_ID   NVARCHAR2(250)                      NOT NULL,");
				reStr.append("				  ITEM_KEY  NVARCHAR2(250)                      NOT NULL");
				reStr.append("				)");
				break;
			case 3:	// MySql
				reStr.append("CREATE TABLE " + targetTableName + " (");
				reStr.append("  `IDX` int(11) NOT NULL default '0',");
				reStr.append("  `ITEM_ID` varchar(250) NOT NULL,");
				reStr.append("  `ITEM_KEY` varchar(250) NOT NULL");
				reStr.append(") ENGINE=InnoDB DEFAULT CHARSET=utf8;");
				break;
			default:	// Default : MySQL
				reStr.append("CREATE TABLE " + targetTableName + " (");
				reStr.append("  `IDX` int(11) NOT NULL default '0',");
				reStr.append("  `ITEM_ID` varchar(250) NOT NULL,");
				reStr.append("  `ITEM_KEY` varchar(250) NOT NULL");
				reStr.append(") ENGINE=InnoDB DEFAULT CHARSET=utf8;");
		}
		
		return reStr.toString();
	}
	
	public static String getAlterTablePK(String tableName, String columnName) {
		// Both names are required. The constraint name is built from the table name, so BOARD with
		// column IDX gives "ALTER TABLE BOARD ADD CONSTRAINT BOARD_PK PRIMARY KEY(IDX);" under
		// code 1 or 3.
		if(StringUtil.isNull(tableName) || StringUtil.isNull(columnName)) return null;
		
		StringBuffer reStr = new StringBuffer();
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		switch(dbms) {
			case 1:	// MSSQL
				reStr.append("ALTER TABLE " + tableName); 
				reStr.append(" ADD CONSTRAINT " + tableName + "_PK PRIMARY KEY("+ columnName +");");
				break;
			case 2:	// Oracle
				reStr.append("ALTER TABLE " + tableName); 
				// Oracle wraps the constraint clause in parentheses after ADD and drops the
				// semicolon, giving "... ADD (CONSTRAINT BOARD_PK PRIMARY KEY(IDX))".
				reStr.append(" ADD (CONSTRAINT " + tableName + "_PK PRIMARY KEY("+ columnName +"))");
				break;
			case 3:	// MySql
				reStr.append("ALTER TABLE " + tableName); 
				reStr.append(" ADD CONSTRAINT " + tableName + "_PK PRIMARY KEY("+ columnName +");");
				break;
			default:	// Default : MySQL
				reStr.append("ALTER TABLE " + tableName); 
				reStr.append(" ADD CONSTRAINT " + tableName + "_PK PRIMARY KEY("+ columnName +");");
		}
		
		return reStr.toString();
	}
	
	public static String getAlterTableFK(String tableName, String columnName, String parentTableName, String parentColumnName) {
		if(StringUtil.isNull(tableName) || StringUtil.isNull(columnName)) return null;
		// All four names must be non-empty; if any one is missing, the method returns null.
		if(StringUtil.isNull(parentTableName) || StringUtil.isNull(parentColumnName)) return null;
		
		StringBuffer reStr = new StringBuffer();
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		switch(dbms) {
			case 1:	// MSSQL
				reStr.append("ALTER TABLE " + tableName); 
				// The constraint name is always the table name plus _FK01. A second call for the
				// same table therefore produces the same constraint name.
				reStr.append(" ADD CONSTRAINT " + tableName + "_FK01 FOREIGN KEY(" + columnName + ") ");
				reStr.append(" REFERENCES " + parentTableName + " (" + parentColumnName + ") ON UPDATE CASCADE ON DELETE CASCADE;");
				break;
			case 2:	// Oracle
				reStr.append("ALTER TABLE " + tableName);
				reStr.append(" ADD (CONSTRAINT " + tableName + "_FK01 FOREIGN KEY(" + columnName + ") ");
				// Oracle gets only ON DELETE CASCADE. The other branches also add ON UPDATE
				// CASCADE, so a parent key update behaves differently between dialects.
				reStr.append(" REFERENCES " + parentTableName + " (" + parentColumnName + ") ON DELETE CASCADE)");
				break;
			case 3:	// MySql
				reStr.append("ALTER TABLE " + tableName); 
				reStr.append(" ADD CONSTRAINT " + tableName + "_FK01 FOREIGN KEY(" + columnName + ") ");
				reStr.append(" REFERENCES " + parentTableName + " (" + parentColumnName + ") ON UPDATE CASCADE ON DELETE CASCADE;");
				break;
			default:	// Default : MySQL
				reStr.append("ALTER TABLE " + tableName); 
				reStr.append(" ADD CONSTRAINT " + tableName + "_FK01 FOREIGN KEY(" + columnName + ") ");
				reStr.append(" REFERENCES " + parentTableName + " (" + parentColumnName + ") ON UPDATE CASCADE ON DELETE CASCADE;");
		}
		
		return reStr.toString();
	}
	
	public static String getAlterTableAddColumn(String tableName, String columnName, String dataType) {
		// Only the table and column names are checked. dataType is concatenated as given, so a
		// type string such as the result of getNVarchar, getNLongText or getInt fits here.
		if(StringUtil.isNull(tableName) || StringUtil.isNull(columnName)) return null;
		
		StringBuffer reStr = new StringBuffer();
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		switch(dbms) {
			case 1:	// MSSQL
				reStr.append("ALTER TABLE " + tableName); 
				// With BOARD, MEMO and VARCHAR(50) this yields "ALTER TABLE BOARD ADD COLUMN MEMO
				// VARCHAR(50);". Oracle omits the COLUMN keyword and the semicolon.
				reStr.append(" ADD COLUMN " + columnName + " " + dataType + ";");
				break;
			case 2:	// Oracle
				reStr.append("ALTER TABLE " + tableName); 
				reStr.append(" ADD " + columnName + " " + dataType);
				break;
			case 3:	// MySql
				reStr.append("ALTER TABLE " + tableName); 
				reStr.append(" ADD COLUMN " + columnName + " " + dataType + ";");
				break;
			default:	// Default : MySQL
				reStr.append("ALTER TABLE " + tableName); 
				reStr.append(" ADD COLUMN " + columnName + " " + dataType + ";");
		}
		
		return reStr.toString();
	}
	
	public static String getAlterTableModifyColumn(String tableName, String columnName, String dataType) {
		if(StringUtil.isNull(tableName) || StringUtil.isNull(columnName)) return null;
		
		StringBuffer reStr = new StringBuffer();
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		switch(dbms) {
			case 1:	// MSSQL
				reStr.append("ALTER TABLE " + tableName); 
				// The keyword differs by dialect: ALTER COLUMN for MSSQL, MODIFY for Oracle, and
				// MODIFY COLUMN for MySQL and the default.
				reStr.append(" ALTER COLUMN " + columnName + " " + dataType + ";");
				break;
			case 2:	// Oracle
				reStr.append("ALTER TABLE " + tableName); 
				reStr.append(" MODIFY " + columnName + " " + dataType);
				break;
			case 3:	// MySql
				reStr.append("ALTER TABLE " + tableName); 
				reStr.append(" MODIFY COLUMN " + columnName + " " + dataType + ";");
				break;
			default:	// Default : MySQL
				reStr.append("ALTER TABLE " + tableName); 
				reStr.append(" MODIFY COLUMN " + columnName + " " + dataType + ";");
		}
		
		return reStr.toString();
	}
	
	public static String getAlterTableRenameColumn(String tableName, String columnName, String newColumnName) {
		// newColumnName is not checked, so a null here is concatenated into the statement text.
		if(StringUtil.isNull(tableName) || StringUtil.isNull(columnName)) return null;
		
		StringBuffer reStr = new StringBuffer();
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		switch(dbms) {
			case 1:	// MSSQL
				// MSSQL renames through the sp_rename procedure, passing "table.column" and the
				// new name as quoted literals with the 'COLUMN' object type.
				reStr.append("EXEC sp_rename '" + tableName + "." + columnName + "', '" + newColumnName + "', 'COLUMN';");
				break;
			case 2:	// Oracle
				reStr.append("ALTER TABLE " + tableName); 
				reStr.append(" RENAME COLUMN " + columnName + " TO " + newColumnName);
				break;
			case 3:	// MySql
				reStr.append("ALTER TABLE " + tableName); 
				reStr.append(" RENAME COLUMN " + columnName + " TO " + newColumnName + ";");
				break;
			default:	// Default : MySQL
				reStr.append("ALTER TABLE " + tableName); 
				reStr.append(" RENAME COLUMN " + columnName + " TO " + newColumnName + ";");
		}
		
		return reStr.toString();
	}
	
	public static String getAlterTableDropColumn(String tableName, String columnName) {
		if(StringUtil.isNull(tableName) || StringUtil.isNull(columnName)) return null;
		
		StringBuffer reStr = new StringBuffer();
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		switch(dbms) {
			case 1:	// MSSQL
				reStr.append("ALTER TABLE " + tableName); 
				reStr.append(" DROP COLUMN " + columnName + ";");
				break;
			case 2:	// Oracle
				reStr.append("ALTER TABLE " + tableName); 
				reStr.append(" DROP COLUMN " + columnName);
				break;
			case 3:	// MySql
				reStr.append("ALTER TABLE " + tableName); 
				reStr.append(" DROP COLUMN " + columnName + ";");
				break;
			default:	// Default : MySQL
				reStr.append("ALTER TABLE " + tableName); 
				reStr.append(" DROP COLUMN " + columnName + ";");
		}
		
		return reStr.toString();
	}

	public static String toLikeColumn(DataForm dataForm) {
		// A null form yields null. Otherwise the form supplies the column under "name" and the
		// search text under "value", and isclob and vflag are read below.
		if(dataForm == null) return null;
		
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		StringBuffer query = new StringBuffer();
		String colunmName = dataForm.getString("name");
		String keyText = dataForm.getString("value");
		
		switch(dbms) {
			case 2:	// Oracle
				// isclob is consulted here only for Oracle; in the default path it is passed only
				// to getLikeKeyword.
				int isClob = dataForm.getInt("isclob");
				// When isclob is not 1, no break is reached, so control falls through into the
				// default LIKE form below.
				if(isClob == 1) {
					// CLOB text is searched with DBMS_LOB.INSTR on the lower-cased column; a
					// position above zero means the keyword occurs somewhere in it.
					query.append("DBMS_LOB.INSTR(LOWER(");
					query.append(colunmName);
					query.append("), ");
					/* where절에 값이 들어가는 부분 시작
					 * vflag == 0 : bid값 (단, 여기서 bid값은 실제 query에 셋팅되는 값이 아니다. ?값을 주어야한다.)
					 * vflag == 1 : 외부값 (기존 String타입의 arg_keytext)
					 * vflag == 3 : 아무값도 없이 LIKE만 있을 경우 : 게시판 리스트에서 전체 검색 같은 경우
					 * */
					if(dataForm.getInt("vflag") == 0){
						query.append(" ? ");
					}else if(dataForm.getInt("vflag") == 1){
						query.append(keyText);
					}else if(dataForm.getInt("vflag") == 3){
						// 아무값도 넣지않는다.
					}else{
						// For any vflag other than 0, 1 or 3, the keyword is made literal. With
						// Oracle and isclob 1, getLikeKeyword returns it lower-cased with no
						// wildcards, and each single quote is doubled.
						query.append("'");
						query.append(String.valueOf(getLikeKeyword(keyText, dataForm.getInt("isclob"))).replace("'", "''"));
						query.append("'");
					}
					/* where절에 값이 들어가는 부분 끝 */
					query.append(") > 0");
					// This break sits inside the isclob test, which is what lets non-CLOB Oracle
					// columns reach the default form.
					break;
				}
			default:
				// LOWER on the column pairs with getLikeKeyword lower-casing the keyword, so the
				// match ignores case.
				query.append("LOWER(");
				query.append(colunmName);
				query.append(") like ");
				/* where절에 값이 들어가는 부분 시작
				 * vflag == 0 : bid값 (단, 여기서 bid값은 실제 query에 셋팅되는 값이 아니다. ?값을 주어야한다.)
				 * vflag == 1 : 외부값 (기존 String타입의 arg_keytext)
				 * vflag == 3 : 아무값도 없이 LIKE만 있을 경우 : 게시판 리스트에서 전체 검색 같은 경우
				 * */
				if(dataForm.getInt("vflag") == 0){
					query.append(" ? ");
				}else if(dataForm.getInt("vflag") == 1){
					query.append(keyText);
				}else if(dataForm.getInt("vflag") == 3){
					// 아무값도 넣지않는다.
				}else{
					// Trace: value " Ab'c " with vflag 2 and dbms 3. getLikeKeyword trims it and
					// lower-cases it to %ab'c%, the quote is doubled, and the result reads
					// LOWER(col) like '%%ab''c%%'.
					query.append("'%");
					// If keyText is null, getLikeKeyword returns null and String.valueOf turns it
					// into the four letters null inside the quotes.
					query.append(String.valueOf(getLikeKeyword(keyText, dataForm.getInt("isclob"))).replace("'", "''"));
					query.append("%'");
				}
				/* where절에 값이 들어가는 부분 끝 */
				break;
		}
		
		return query.toString();
	}
	
	/**
	 * Like 키워드 검색어 처리
	 * @param keyword
	 * @param type : 1 = %Like Keyword, 2 = Like Keyword%, 0(기타) = %Like Keyword%
	 * @param isclob
	 * @return
	 */
	public static String getLikeKeyword(String keyword, int type, int isclob) {
		// A null keyword gives null. An empty keyword is not rejected, so the default form becomes
		// "%%".
		if(keyword == null) return null;
		
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		// Oracle용 Clob Like처리
		switch(dbms) {
			case 2:	// Oracle
				// For an Oracle CLOB the keyword comes back lower-cased but untrimmed and without
				// %, because DBMS_LOB.INSTR matches a plain substring, not a LIKE pattern.
				if(isclob == 1) {
					return keyword.toLowerCase();
				}
		}
		
		String value = null;
		// For keyword " Abc ", type 1 gives "%abc", type 2 gives "abc%", and any other type gives
		// "%abc%". Trimming happens before the wildcards are added.
		switch(type) {
			case 1:
				value = "%" + keyword.trim().toLowerCase();
				break;
			case 2:
				value = keyword.trim().toLowerCase() + "%";
				break;
			default:
				value = "%" + keyword.trim().toLowerCase() + "%";
		}
		
		return value;
	}
	
	public static String getLikeKeyword(String keyword, int isclob) {
		// This overload always uses type 0, so the keyword is wildcarded on both sides.
		return getLikeKeyword(keyword, 0, isclob);
	}
	
	public static String getLikeKeyword(Object object, int isclob) {
		if(object == null) return null;
		
		// Any object is turned into text with toString before the keyword rules apply, so numbers
		// can be searched as text.
		String keyword = object.toString();
		return getLikeKeyword(keyword, isclob);
	}
	
	public static String getLikeKeyword(Object object, int type, int isclob) {
		if(object == null) return null;
		
		String keyword = object.toString();
		return getLikeKeyword(keyword, type, isclob);
	}
	
	/**
	 * Convert 에 대한 처리
	 * @param column
	 * @return
	 */
	public static String convert(String type, String column, int date_type) {
		// An empty column gives null. type and date_type then choose the conversion, and their
		// meaning differs by dialect.
		if(StringUtil.isNull(column)) return null;
		
		String convert = null;
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		String date_type_str = null;
		// Only Oracle and MySQL translate date_type into a format mask. MSSQL passes the number
		// itself as a CONVERT style code.
		if(dbms == 2) {
			switch(date_type) {
				case 1:
					date_type_str = "YYYY";
					break;
				case 2:
					date_type_str = "MM";
					break;
				case 3:
					date_type_str = "DD";
					break;
				case 4:
					date_type_str = "YYYYMMDD";
					break;
				case 5:
					date_type_str = "HH24";
					break;
				// Code 23 maps to an ISO date and 100 to a compact date-time, while any unlisted
				// code falls to the full date-time mask.
				case 23:
					date_type_str = "YYYY-MM-DD";
					break;
				case 100:
					date_type_str = "YYYYMMDDHH24MISS";
					break;
				default:
					date_type_str = "YYYY-MM-DD HH24:MI:SS";
					break;
			}
		}else if(dbms == 3) {
			// The MySQL masks mirror the Oracle list one for one: 4 gives %Y%m%d, and %i is
			// minutes in DATE_FORMAT.
			switch(date_type) {
				case 1:
					date_type_str = "%Y";
					break;
				case 2:
					date_type_str = "%m";
					break;
				case 3:
					date_type_str = "%d";
					break;
				case 4:
					date_type_str = "%Y%m%d";
					break;
				case 5:
					date_type_str = "%H";
					break;
				case 23:
					date_type_str = "%Y-%m-%d";
					break;
				case 100:
					date_type_str = "%Y%m%d%H%i%S";
					break;
				default:
					date_type_str = "%Y-%m-%d %H:%i:%S";
					break;
			}
		}
		
		switch(dbms) {
			case 1:	// MSSQL
				// MSSQL defaults the target type to NVARCHAR. For example, type null, column
				// REGI_DATE and date_type 23 give "convert(NVARCHAR, REGI_DATE, 23)".
				if(StringUtil.isNull(type)) type = "NVARCHAR";
				if(date_type > 0) {
					convert = "convert(" + type + ", " + column + ", "+ date_type +")";
				}else {
					convert = "convert(" + type + ", " + column + ")";
				}
				break;
			case 2:	// Oracle
				// An empty type formats the value with TO_CHAR and a "datetime" type parses it
				// with TO_DATE. Any other type leaves convert null, and null is returned.
				if(StringUtil.isNull(type)) {
					convert = "TO_CHAR(" + column + ", '" + date_type_str + "')";
				}else if(StringUtil.isEquals(type, "datetime")) {
					convert = "TO_DATE(" + column + ", '" + date_type_str + "')";
				}
				break;
			case 3:	// MySql
				// Any positive date_type formats the value. Code 23 on REGI_DATE gives
				// DATE_FORMAT(REGI_DATE,'%Y-%m-%d'), and an unlisted positive code uses the full
				// date-time mask.
				if(date_type > 0) {
					convert = "DATE_FORMAT(" + column + ",'"+ date_type_str +"')";
				}else {
					// With date_type zero or below, the value is cast instead; an empty type
					// becomes CHAR, giving CAST(col AS CHAR).
					convert = "CAST(" + column + " AS "+ (StringUtil.isNull(type) ? "CHAR" : type) +")";
				}
				break;
			default:	// Default : Oracle
				convert = "TO_CHAR(" + column + ", '" + date_type_str + "')";
				break;
		}
		
		return convert;
	}
	
	/**
	 * 문자 타입으로 변환 처리 - dbms마다 NVARCHAR2, NVARCHAR, CHAR 사용
	 * @param column
	 * @return
	 */
	public static String toChar(String column) {
		if(StringUtil.isNull(column)) return null;
		
		String convert = null;
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		// The type name is picked per dialect, but the Oracle branch below does not use it,
		// because TO_CHAR needs no target type.
		String type_str = null;
		if(dbms == 2) {
			type_str = "NVARCHAR2";
		}else if(dbms == 1) {
			type_str = "NVARCHAR";
		}else {
			type_str = "CHAR";
		}
		
		switch(dbms) {
			case 1:	// MSSQL
				// With code 1 and column IDX the result is "convert(NVARCHAR, IDX)". Codes 3 and
				// above give "CAST(IDX AS CHAR)".
				convert = "convert(" + type_str + ", " + column + ")";
				break;
			case 2:	// Oracle
				convert = "TO_CHAR(" + column + ")";
				break;
			case 3:	// MySql
				convert = "CAST(" + column + " AS "+ type_str +")";
				break;
			default:
				convert = "CAST(" + column + " AS "+ type_str +")";
				break;
		}
		
		return convert;
	}
	
	/**
	 * 데이터 반올림 처리
	 * @param column
	 * @param format_type : 소수점 1, 소수점 2...
	 * @return
	 */
	public static String round(String column, int format_type) {
		if(StringUtil.isNull(column)) return null;
		
		String convert = null;
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		String format_type_str = null;
		if(dbms == 2) {
			format_type_str = "999,999,999,999,999.";
			// One zero is appended per decimal place. format_type 2 gives the mask
			// 999,999,999,999,999.00, and zero or a negative value leaves the mask ending in a
			// bare point.
			for(int i=0; i<format_type; i++) {
				format_type_str += "0";
			}
		}
		
		switch(dbms) {
			case 1:	// MSSQL
				convert = "ROUND(" + column + ", " + format_type + ")";
				break;
			case 2:	// Oracle
				// Unlike the other dialects, Oracle returns formatted text with group separators
				// here, not a rounded number.
				convert = "TO_CHAR(" + column + ", '" + format_type_str + "')";
				break;
			case 3:	// MySql
				convert = "ROUND(" + column + ", " + format_type + ")";
				break;
			default:
				convert = "ROUND(" + column + ", " + format_type + ")";
				break;
		}
		
		return convert;
	}
	
	/**
		* 데이터 반올림 처리 2 (포맷 문자열 없이)
		* @param column
		* @param format_type : 소수점 1, 소수점 2...
		* @return
		*/
	public static String round2(String column, int format_type) {
		if(StringUtil.isNull(column)) return null;
		
		String convert = null;
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		switch(dbms) {
			case 1:	// MSSQL
				convert = "ROUND(" + column + ", " + format_type + ")";
				break;
			case 2:	// Oracle
				// round2 rounds first and then converts to text on Oracle, so it returns no
				// grouping and no padded decimals.
				convert = "TO_CHAR(ROUND(" + column + ", " + format_type + "))";
				break;
			case 3:	// MySql
				convert = "ROUND(" + column + ", " + format_type + ")";
				break;
			default:
				convert = "ROUND(" + column + ", " + format_type + ")";
				break;
		}
		
		return convert;
	}
	
	/**
	 * 날짜데이터에서 요일 추출해오기
	 * @param isDateType : Date형 컬럼일 경우 true, 문자형 날짜일 경우 false (Oracle에서 TO_DATE 처리)
	 * @param column
	 * @return
	 */
	public static String getDayOfWeek(boolean isDateType, String column) {
		if(StringUtil.isNull(column)) return null;
		
		String convert = null;
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		String date_type_str = null;
		if(dbms == 2) {
			// Oracle's 'D' format gives the day number of the week.
			date_type_str = "D";
			// Text columns are wrapped in TO_DATE without a mask, so they must match the session's
			// default date format.
			if(!isDateType) column = "TO_DATE(" + column + ")";
		}
		
		switch(dbms) {
			case 1:	// MSSQL
				convert = "datepart(dw, " + column + ")";
				break;
			case 2:	// Oracle
				convert = "TO_CHAR(" + column + ", '" + date_type_str + "')";
				break;
			case 3:	// MySql
				// MySQL DAYOFWEEK numbers Sunday as 1 through Saturday as 7. The MSSQL and Oracle
				// numbering follows session settings, so the values may not line up across
				// dialects.
				convert = "DAYOFWEEK(" + column + ")";
				break;
			// A code outside 1 to 3 leaves convert null, and null is what the method returns.
			default:
		}
		
		return convert;
	}
	
	/**
	 * Rownum에 대한 처리
	 * @return
	 */
	public static String getRownumColumn() {
		// With no alias and no order, MSSQL numbers rows in GETDATE() order.
		return getRownumColumn(null, null);
	}
	
	public static String getRownumColumn(String orderName) {
		return getRownumColumn(null, orderName);
	}

	public static String getRownumColumn(String rownumName, String orderName) {
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		StringBuffer query = new StringBuffer();
		// MSSQL requires an ORDER BY inside OVER, so an empty order is replaced by GETDATE().
		if(dbms == 1){
			if(StringUtil.isNull(orderName))
				orderName = "GETDATE()";
			query.append(" Row_Number()OVER(order by " + orderName + ") ");
		}else if(dbms == 2){
			query.append(" ROWNUM ");
		}else if(dbms == 3) {
			// The MySQL form increments a session variable per row. @RNUM must be reset to 0 in
			// the same query, as getRowNumTopQuery and pageList do with @RNUM:=0; otherwise
			// numbering continues from an earlier value.
			query.append(" (@RNUM:=@RNUM + 1) ");
		}
			
		// The alias is added for any dialect. A code outside 1 to 3 therefore yields only " AS
		// name".
		if(!StringUtil.isNull(rownumName)) {
			query.append(" AS " + rownumName);
		}
		
		return query.toString();
	}
	
	/**
	 * 마지막 코드값 가져오기
	 * @param tableName
	 * @param columnName
	 * @param dateType : 1 = 년 코드, 2 = 월 코드, 3(기타) = 일 코드
	 * @param lpadLen : Lpad 뒤에 숫자 값, 예를 들어 자릿수가 2개인 코드면 2, 3개면 3을 기입
	 * @return
	 */
	public static String getMaxDateCodeQuery(String tableName, String columnName, int dateType, int lpadLen) {
		StringBuffer query = new StringBuffer();
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		// columnLen becomes the full code width, meaning the date digits plus lpadLen. Only the
		// MSSQL query uses it, as the NUMERIC precision.
		int columnLen = lpadLen;
		
		String date_type_str = null;
		if(dbms == 1) {
			switch(dateType) {
				case 1:
					// VARCHAR(4), (7) and (10) cut the style-20 date text to year, year-month with
					// a dash, or the full date. REPLACE later strips the dashes, leaving 4, 6 or 8
					// digits.
					date_type_str = "VARCHAR(4)";
					columnLen += 4;
					break;
				case 2:
					date_type_str = "VARCHAR(7)";
					columnLen += 6;
					break;
				default:
					date_type_str = "VARCHAR(10)";
					columnLen += 8;
					break;
			}
		}else if(dbms == 2) {
			switch(dateType) {
				case 1:
					date_type_str = "YYYY";
					columnLen += 4;
					break;
				case 2:
					date_type_str = "YYYYMM";
					columnLen += 6;
					break;
				default:
					date_type_str = "YYYYMMDD";
					columnLen += 8;
					break;
			}
		}else if(dbms == 3) {
			switch(dateType) {
				case 1:
					date_type_str = "%Y";
					columnLen += 4;
					break;
				case 2:
					date_type_str = "%Y%m";
					columnLen += 6;
					break;
				default:
					date_type_str = "%Y%m%d";
					columnLen += 8;
					break;
			}
		}
		
		switch(dbms) {
			case 1:	// MSSQL
				// With dateType 2 and lpadLen 3 the query starts "SELECT CONVERT(NUMERIC(9),
				// ISNULL(MAX(col), <yyyymm> + dbo.LPAD(0, 3, '0'))) + 1". dbo.LPAD is a database
				// function, not a built-in.
				query.append("SELECT CONVERT(NUMERIC(");
				query.append(columnLen);
				query.append("), ISNULL(MAX(");
				query.append(columnName);
				query.append("), REPLACE(CONVERT(");
				query.append(date_type_str);
				query.append(", GETDATE(), 20), '-','') + dbo.LPAD(0, ");
				query.append(lpadLen);
				query.append(", '0'))) + 1 ");
				query.append("FROM ");
				query.append(tableName);
				query.append(" WHERE ");
				query.append(columnName);
				// Only codes that begin with the current date prefix are considered, so a new
				// year, month or day starts numbering again.
				query.append(" LIKE REPLACE(CONVERT(");
				query.append(date_type_str);
				query.append(", GETDATE(), 20), '-','') + '%'");
				break;
			case 2:	// Oracle
				// Trace with dateType 2 and lpadLen 3: if no row matches, NVL supplies the
				// year-month followed by 000, and adding 1 makes the next code end in 001.
				query.append("SELECT TO_NUMBER(NVL(MAX(");
				query.append(columnName);
				query.append("), TO_CHAR(SYSDATE, '");
				query.append(date_type_str);
				query.append("') || LPAD(0, ");
				query.append(lpadLen);
				query.append(", '0'))) + 1 ");
				query.append("FROM ");
				query.append(tableName);
				query.append(" WHERE ");
				query.append(columnName);
				query.append(" LIKE TO_CHAR(SYSDATE, '");
				query.append(date_type_str);
				query.append("') || '%'");
				break;
			case 3:	// MySql
				// MySQL has no outer numeric conversion; "+ 1" turns the string MAX or the
				// fallback into a number.
				query.append("SELECT IFNULL(MAX(");
				query.append(columnName);
				query.append("), CONCAT(DATE_FORMAT(NOW(), '");
				query.append(date_type_str);
				query.append("'), LPAD(0, ");
				query.append(lpadLen);
				query.append(", '0'))) + 1 ");
				query.append("FROM ");
				query.append(tableName);
				query.append(" WHERE ");
				query.append(columnName);
				query.append(" LIKE CONCAT(DATE_FORMAT(NOW(), '");
				query.append(date_type_str);
				query.append("'), '%')");
				break;
			default:
				query.append("SELECT IFNULL(MAX(");
				query.append(columnName);
				query.append("), CONCAT(DATE_FORMAT(NOW(), '");
				query.append(date_type_str);
				query.append("'), LPAD(0, ");
				query.append(lpadLen);
				query.append(", '0'))) + 1 ");
				query.append("FROM ");
				query.append(tableName);
				query.append(" WHERE ");
				query.append(columnName);
				query.append(" LIKE CONCAT(DATE_FORMAT(NOW(), '");
				query.append(date_type_str);
				query.append("'), '%')");
		}
		
		return query.toString();
	}
	
	/**
	 * 현재 날짜 가져오기
	 * @return
	 */
	public static String getDate() {
		String date = null;
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		switch(dbms){
		case 1 :
			// The value is an SQL expression for the current date and time, meant to be embedded
			// in query text, not a Java date.
			date = "GETDATE()";
			break;
		case 2 :
			date = "SYSDATE";
			break;
		case 3 :	// MySql
			date = "NOW()";
			break;
		default :
			date = "SYSDATE";
		}
		return date;
	}
	
	/**
	 * 현재 연도 가져오기
	 * @return
	 */
	public static String getYear(){
		String year = null;
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		switch(dbms){
			case 1 :
				// getYear, getMonth and getDay build on getDate, which reads the dialect again. A
				// code outside 1 to 3 makes them return an empty string even though getDate
				// returns SYSDATE.
				year = "datepart('yyyy'," + getDate() + ") ";
				break;
			case 2 :
				year = "TO_CHAR(" + getDate() + ",'YYYY')";
				break;
			case 3 :	// MySql
				year = "YEAR(" + getDate() + ")";
				break;
			default :
				year = "";
		}
		return year;
	}
	
	/**
	 * 현재 월 가져오기
	 * @return
	 */
	public static String getMonth(){
		String month = null;
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		switch(dbms){
			case 1 :
				month = "datepart('M'," + getDate() + ")";
				break;
			case 2 :
				month = "TO_CHAR(" + getDate() + ",'MM')";
				break;
			case 3 :	// MySql
				month = "MONTH(" + getDate() + ")";
				break;
			default :
				month = "";
		}
		return month;
	}
	
	/**
	 * 현재 일 가져오기
	 * @return
	 */
	public static String getDay(){
		String day = null;
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		switch(dbms){
			case 1 :
				day = "datepart('D'," + getDate() + ")";
				break;
			case 2 :
				day = "TO_CHAR(" + getDate() + ",'DD')";
				break;
			case 3 :	// MySql
				day = "DAYOFMONTH(" + getDate() + ")";
				break;
			default :
				day = "";
		}
		return day;
	}
	
	/**
	 * 문자타입 날짜와 날짜 사이 날짜계산
	 * @param source : 예) 2017-05-01 형식으로
	 * @param target : 예) 2017-05-30 형식으로
	 * @return
	 */
	public static String getStrToDateDiff(String source, String target){
		String day = null;
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		switch(dbms){
			case 1 :
				// source and target are inserted verbatim, so literal dates must come already
				// quoted. MSSQL DATEDIFF(day, a, b) counts b minus a, while the Oracle and MySQL
				// forms compute source minus target.
				day = "DATEDIFF(day, CONVERT(DATETIME, " + source + "), CONVERT(DATETIME, " + target + "))";
				break;
			case 2 :
				// TRUNC drops the time part on both sides, so the Oracle difference is a whole
				// number of days.
				day = "TRUNC(TO_DATE("+ source +", 'YYYY-MM-DD')) - TRUNC(TO_DATE("+ target +", 'YYYY-MM-DD'))";
				break;
			case 3 :	// MySql
				day = "DATEDIFF(" + source + ", " + target + ")";
				break;
			default :
				day = "";
		}
		return day;
	}

	/**
	 * case - 문자 남은 날짜, 경과 날짜 계산
	 * @param type : 1 = 남은날짜 먼저, 2(혹은 기타) = 경과날짜
	 * @param source : 예) 2017-05-01 형식으로
	 * @param target : 예) 2017-05-30 형식으로
	 * @return
	 */
	public static String getCaseStrToDateDiff(int type, String source, String target){
		StringBuffer str = new StringBuffer();
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		String resultStr1 = null;
		String resultStr2 = null;
		// Type 1 returns target when source is the earlier date and source otherwise; any other
		// type swaps the two results.
		if(type == 1){
			resultStr1 = target;
			resultStr2 = source;
		}else{
			resultStr1 = source;
			resultStr2 = target;
		}
		str.append("CASE WHEN ");
		switch(dbms){
		case 1 :
			// MSSQL 의 DATEDIFF(day, source, target) 는 target - source 이므로 > 0 이 Oracle 의 < 0 과 같다
			str.append("DATEDIFF(day, CONVERT(DATETIME, " + source + "), CONVERT(DATETIME, " + target + ")) > 0 ");
			str.append(" THEN " + resultStr1 + " ELSE " + resultStr2 + " END ");
			break;
		case 2 :
			// All three conditions test whether source precedes target. Oracle also wraps both
			// results in TO_CHAR so the CASE yields text.
			str.append("TRUNC(TO_DATE("+ source +", 'YYYY-MM-DD')) - TRUNC(TO_DATE("+ target +", 'YYYY-MM-DD')) < 0 ");
			str.append(" THEN TO_CHAR(" + resultStr1 + ") ELSE TO_CHAR(" + resultStr2 + ") END ");
			break;
		case 3 :	// MySql
			str.append("DATEDIFF(" + source + ", " + target + ") < 0 ");
			str.append(" THEN " + resultStr1 + " ELSE " + resultStr2 + " END ");
			break;
		default :
			str.append("DATEDIFF(" + source + ", " + target + ") < 0 ");
			str.append(" THEN " + resultStr1 + " ELSE " + resultStr2 + " END ");
		}
		return str.toString();
	}
	
	/**
	 * 날짜타입 날짜와 날짜 사이 날짜계산 (db 컬럼명이 아닌 sysTimeStamp, sysDate로 계산해야 하는 경우)
	 * @param source 
	 * @param target
	 * @return ex) source = sysdate, target = '2017-05-30' 일때 결과값은 오늘 날짜와의 차이가 나옴
	 */
	public static String getDateDiff(String source, String target){
		String day = null;
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		switch(dbms){
			case 1 :
				// Unlike getStrToDateDiff, the arguments are used as date expressions with no
				// CONVERT or TO_DATE, so values such as SYSDATE or date columns fit here.
				day = "DATEDIFF(day, " + source + ", " + target + ")";
				break;
			case 2 :
				day = "TRUNC("+ source +") - TRUNC("+ target +")";
				break;
			case 3 :	// MySql
				day = "DATEDIFF(" + source + ", " + target + ")";
				break;
			default :
				day = "";
		}
		return day;
	}
	
	/**
	 * 널일 경우 처리 (int)
	 * @param column
	 * @param defaultValue
	 * @return
	 */
	public static String getIsNull(String column, int defaultValue){
		String date = null;
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		switch(dbms){
		case 1 :
			// A NULL column is replaced by the number. For column VIEWS and default 0 the results
			// are ISNULL(VIEWS,0), NVL(VIEWS,0) and IFNULL(VIEWS,0).
			date = "ISNULL(" + column + "," + defaultValue + ")";
			break;
		case 2 :
			date = "NVL(" + column + "," + defaultValue + ")";
			break;
		case 3 :	// MySql
			date = "IFNULL(" + column + "," + defaultValue + ")";
			break;
		default :
			date = "NVL(" + column + "," + defaultValue + ")";
		}
		return date;
	}
	
	/**
	 * 널일 경우 처리 (String)
	 * @param column
	 * @param defaultValue
	 * @return
	 */
	public static String getIsNull(String column, String defaultValue){
		String date = null;
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		switch(dbms){
		case 1 :
			// The default string is inserted unquoted, so a text default must be passed with its
			// quotes, e.g. "''" gives ISNULL(col,'').
			date = "ISNULL(" + column + "," + defaultValue + ")";
			break;
		case 2 :
			date = "NVL(" + column + "," + defaultValue + ")";
			break;
		case 3 :	// MySql
			date = "IFNULL(" + column + "," + defaultValue + ")";
			break;
		default :
			date = "NVL(" + column + "," + defaultValue + ")";
		}
		return date;
	}
	
	/**
	 * 문자+문자 처리
	 * @return
	 */
	public static String getStrPlus(){
		String plus = null;
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		switch(dbms){
		case 1 :
			plus = "+";
			break;
		case 2 :
			plus = "||";
			break;
		case 3 :	// MySql
			// The MySQL separator is a comma, which works only inside CONCAT(...), whereas + and
			// || join operands directly.
			plus = ",";
			break;
		default :
			plus = "+";
		}
		return plus;
	}
	
	/**
	 * 다중 문자 처리
	 * @return
	 */
	public static String getStrPlus(List list){
		if(list == null) return null;
		
		StringBuffer plus = new StringBuffer();
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		// MySQL opens a CONCAT call here that is closed after the loop, so the joined operands
		// become its arguments.
		if(dbms == 3) {	// MySql
			plus.append("CONCAT(");
		}
		
		int listCount = list.size();
		for(int i=0; i<listCount; i++) {
			// A separator goes before every element except the first. For A, 'x', B the results
			// are A+'x'+B, A||'x'||B, or CONCAT(A,'x',B).
			if(i > 0) {
				switch(dbms){
					case 1 :
						plus.append("+");
						break;
					case 2 :
						plus.append("||");
						break;
					case 3 :	// MySql
						plus.append(",");
						break;
					default :
						plus.append("+");
				}
			}
			
			// Elements go in through append(Object), so a null entry becomes the text null. An
			// empty list gives "" for most codes, but "CONCAT()" for MySQL.
			plus.append(list.get(i));
		}
		
		if(dbms == 3) {	// MySql
			plus.append(")");
		}
		
		return plus.toString();
	}
	
	/**
	 * 다중 문자 처리
	 * @return
	 */
	public static String getStrPlus(String[] list){
		if(list == null) return null;
		
		StringBuffer plus = new StringBuffer();
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		if(dbms == 3) {	// MySql
			plus.append("CONCAT(");
		}
		
		int listCount = list.length;
		for(int i=0; i<listCount; i++) {
			if(i > 0) {
				switch(dbms){
					case 1 :
						plus.append("+");
						break;
					case 2 :
						plus.append("||");
						break;
					case 3 :	// MySql
						plus.append(",");
						break;
					default :
						plus.append("+");
				}
			}
			
			// This works the same as the List overload, reading from an array instead.
			plus.append(list[i]);
		}
		
		if(dbms == 3) {	// MySql
			plus.append(")");
		}
		
		return plus.toString();
	}
	
	/**
	 * 간단한 decode문 처리 값 - values 기준으로 앞쪽이 where문이고, 뒷쪽이 결과값이 되도록 해본다.
	 * @return
	 */
	public static String decode(String caseStr, String[] values){
		// A null array yields an empty string, not null as in most other methods.
		if(values == null) return "";
		int valueCount = values.length;
		StringBuffer decode = new StringBuffer();
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		// values alternate between condition and result, and an odd last element becomes the ELSE.
		// For example, [a,1,b,2,9] gives CASE WHEN a THEN 1 WHEN b THEN 2 ELSE 9 END, while an
		// even count ends with no ELSE.
		switch(dbms){
		case 1 :
			decode.append(" CASE ");
			if(StringUtil.isNull(caseStr)) {
				// The counter advances inside the body, once for a condition and once for its
				// result, so each pass consumes a pair or the final ELSE value.
				for(int i=0; i<valueCount;){
					if(i == valueCount-1){	// lastValue
						decode.append(" ELSE ");
					}else {
						decode.append(" WHEN ");
						decode.append(values[i++]);
						decode.append(" THEN ");
					}
					decode.append(values[i++]);
				}
			}else {	// column옵션 지정시
				// With caseStr, the text becomes a simple CASE on that expression, and each WHEN
				// value is compared to it for equality.
				decode.append(caseStr);
				for(int i=0; i<valueCount;){
					if(i == valueCount-1){	// lastValue
						decode.append(" ELSE ");
					}else {
						decode.append(" WHEN ");
						decode.append(values[i++]);
						decode.append(" THEN ");
					}
					decode.append(values[i++]);
				}
			}
			decode.append(" END ");
			break;
		case 2 :
			// Oracle passes the values straight into DECODE in order. Without caseStr the first
			// value acts as the tested expression, so [x,'1','A','B'] gives DECODE (x, '1', 'A',
			// 'B' ).
			decode.append(" DECODE (");
			if(StringUtil.isNull(caseStr)) {
				for(int i=0; i<valueCount;){
					if(i>0){
						decode.append(", ");
					}
					decode.append(values[i++]);
				}
			}else {	// column옵션 지정시
				// With caseStr, it becomes the first DECODE argument and every value follows it
				// after a comma.
				decode.append(caseStr);
				for(int i=0; i<valueCount;){
					decode.append(", ");
					decode.append(values[i++]);
				}
			}
			decode.append(" )");
			break;
		case 3 :	// MySql
			decode.append(" CASE ");
			if(StringUtil.isNull(caseStr)) {
				for(int i=0; i<valueCount;){
					if(i == valueCount-1){	// lastValue
						decode.append(" ELSE ");
					}else {
						decode.append(" WHEN ");
						decode.append(values[i++]);
						decode.append(" THEN ");
					}
					decode.append(values[i++]);	
				}
			}else {	// column옵션 지정시
				// This loop advances i in both the body and the header. Traced for odd and even
				// counts, it emits the same text as the other CASE branches.
				try {
					decode.append(caseStr);
					for(int i=0; i<valueCount; i++){
						if(i == valueCount-1){	// lastValue
							decode.append(" ELSE ");
						}else {
							decode.append(" WHEN ");
							decode.append(values[i++]);
							decode.append(" THEN ");
						}
						decode.append(values[i]);
					}
				} catch (Exception e) {
					System.out.println(e);
				}
			}
			decode.append(" END ");
			break;
		default :
			decode.append(" CASE ");
			if(StringUtil.isNull(caseStr)) {
				for(int i=0; i<valueCount;){
					if(i == valueCount-1){	// lastValue
						decode.append(" ELSE ");
					}else {
						decode.append(" WHEN ");
						decode.append(values[i++]);
						decode.append(" THEN ");
					}
					decode.append(values[i++]);
				}
			}else {	// column옵션 지정시
				decode.append(caseStr);
				for(int i=0; i<valueCount;){
					if(i == valueCount-1){	// lastValue
						decode.append(" ELSE ");
					}else {
						decode.append(" WHEN ");
						decode.append(values[i++]);
						decode.append(" THEN ");
					}
					decode.append(values[i++]);
				}
			}
			decode.append(" END ");
		}
		
		return decode.toString();
	}
	
	/**
	 * RowNum사용시, TOP 처리
	 * @return
	 */
	public static String getRowNumTopQuery() {
		StringBuffer query = new StringBuffer();
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		switch(dbms) {
			case 1:	// MSSQL
				query.append("");
				break;
			case 2:	// Oracle
				// This must be paired with getRowNumEndQuery around the inner SELECT. Oracle
				// numbers the wrapped rows as SEQ_NO, and MySQL resets @RNUM to 0 in the inner
				// select before counting.
				query.append("SELECT * FROM ( SELECT AA.*, ROWNUM SEQ_NO FROM (");
				break;
			case 3:	// MySql
				query.append("SELECT AA.*, @RNUM:=@RNUM+1 AS SEQ_NO FROM ( SELECT BB.*, @RNUM:=0 FROM (");
				break;
			default:	// Default : MSSQL
				query.append("");
		}
		
		return query.toString();
	}
	
	/**
	 * RowNum사용시, END 처리
	 * @return
	 */
	public static String getRowNumEndQuery() {
		StringBuffer query = new StringBuffer();
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		switch(dbms) {
			case 1:	// MSSQL
				query.append("");
				break;
			case 2:	// Oracle
				// These closers match the openers in getRowNumTopQuery one for one, closing the AA
				// or BB aliases. MSSQL gets empty strings on both sides.
				query.append(") AA )");
				break;
			case 3:	// MySql
				query.append(" ) BB )  AA");
				break;
			default:	// Default : MSSQL
				query.append("");
		}
		
		return query.toString();
	}
	
	/**
	 * 공지 상단 고정시 Top처리
	 * @return
	 */
	public static String noticeTop() {
		StringBuffer query = new StringBuffer();
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		switch(dbms) {
			case 1:	// MSSQL
				query.append("");
				break;
			case 2:	// Oracle
				// Oracle appends one constant column named SEQ_NO. MySQL appends two constant
				// columns, the second named SEQ_NO.
				query.append(", 0 SEQ_NO ");
				break;
			case 3:	// MySql
				query.append(", 0, 0 SEQ_NO ");
				break;
			default:	// Default : MSSQL
				query.append("");
		}
		
		return query.toString();
	}
	
	/**
	 * 페이징 리스트 처리
	 * @return
	 */
	public static String pageList(String position, int offset, int limitNumber) {
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		// The dialect is read from config and handed to the overload, which can also be called
		// with an explicit code.
		return pageList(dbms, position, offset, limitNumber);
	}
	
	/**
	 * 페이징 리스트 처리
	 * @return
	 */
	public static String pageList(int dbms, String position, int offset, int limitNumber) {
		StringBuffer query = new StringBuffer();
		
		// position is compared with equals, so a null position throws NullPointerException. An
		// unrecognised position returns an empty string.
		if(position.equals("TOP")) {
			switch(dbms) {
				case 1:	// MSSQL
					query.append("");
					break;
				case 2:	// Oracle
					// The TOP text opens three nested selects for Oracle and two for MySQL. The
					// END text for the same offset and limit must close them.
					query.append("SELECT * FROM ( SELECT * FROM ( SELECT AA.*, ROWNUM SEQ_NO FROM (");
					break;
				case 3:	// MySql
					query.append("SELECT AA.*, @RNUM:=@RNUM+1 AS SEQ_NO FROM ( SELECT BB.*, @RNUM:=0 FROM (");
					break;
				default:	// Default : MSSQL
					query.append("");
			}
		}else if(position.equals("END")) {
			switch(dbms) {
				case 1:	// MSSQL
					query.append("");
					break;
				case 2:	// Oracle
					// With offset 20 and limit 10, Oracle closes with "WHERE SEQ_NO <= 30) WHERE
					// SEQ_NO >= 21 AND SEQ_NO <= 30", keeping rows 21 to 30.
					query.append(") AA ) WHERE SEQ_NO <= ");
					query.append(offset + limitNumber);
					query.append(") WHERE SEQ_NO >= ");
					query.append(offset + 1);
					query.append(" AND SEQ_NO <= ");
					query.append(offset + limitNumber);
					break;
				case 3:	// MySql
					query.append(" ) BB ");
					// MySQL skips offset rows and returns limitNumber rows, so offset 20 and limit
					// 10 append "LIMIT 20, 10".
					query.append(") AA LIMIT " + offset + ", "+ limitNumber);
					break;
				default:	// Default : MSSQL
					query.append("");
			}
		}else if(position.equals("NOTICE_TOP")) {
			switch(dbms) {
			case 1:	// MSSQL
				query.append("");
				break;
			case 2:	// Oracle
				// NOTICE_TOP, NOTICE_MIDDLE, NOTICE_UNION and NOTICE_BOTTOM are pieces for a
				// notice-first list. On MySQL the MIDDLE piece resets @RNUM that the TOP piece
				// increments.
				query.append("SELECT * FROM (");
				break;
			case 3:	// MySql
				query.append("SELECT *, @RNUM:=@RNUM+1 AS SEQ_NO FROM (");
				break;
			default:	// Default : MSSQL
				query.append("");
			}
		}else if(position.equals("NOTICE_MIDDLE")) {
			switch(dbms) {
				case 1:	// MSSQL
					query.append("");
					break;
				case 2:	// Oracle
					query.append(", ROWNUM SEQ_NO ");
					break;
				case 3:	// MySql
					query.append(", @RNUM:=0 ");
					break;
				default:	// Default : MSSQL
					query.append("");
			}
		}else if(position.equals("NOTICE_UNION")) {
			switch(dbms) {
				case 1:	// MSSQL
					query.append("");
					break;
				case 2:	// Oracle
					query.append(" UNION ALL ");
					break;
				case 3:	// MySql
					// MySQL names the preceding derived table NN before UNION ALL, because MySQL
					// requires an alias on every derived table.
					query.append(" NN UNION ALL ");
					break;
				default:	// Default : MSSQL
					query.append("");
			}
		}else if(position.equals("NOTICE_BOTTOM")) {
			switch(dbms) {
				case 1:	// MSSQL
					query.append("");
					break;
				case 2:	// Oracle
					query.append(") ");
					break;
				case 3:	// MySql
					query.append(") AA ");
					break;
				default:	// Default : MSSQL
					query.append("");
			}
		}
		
		return query.toString();
	}
	
	/**
	 * 일정갯수만큼 쿼리 불러오기 처리
	 * @return
	 */
	public static String pageView(String position, int pageNum) {
		StringBuffer query = new StringBuffer();
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		// pageView wraps a query so that only the first pageNum rows are kept. TOP and END must be
		// used together.
		if(position.equals("TOP")) {
			switch(dbms) {
				case 1:	// MSSQL
					query.append("");
					break;
				case 2:	// Oracle
					query.append("SELECT AA.*, ROWNUM SEQ_NO FROM (");
					break;
				case 3:	// MySql
					query.append("SELECT AA.*, @RNUM:=@RNUM+1 AS SEQ_NO FROM (");
					break;
				default:	// Default : MSSQL
					query.append("");
			}
		}else if(position.equals("END")) {
			switch(dbms) {
				case 1:	// MSSQL
					query.append("");
					break;
				case 2:	// Oracle
					// With pageNum 5, Oracle keeps ROWNUM up to 5, and MySQL filters on the
					// running @RNUM counter.
					query.append(") AA WHERE ROWNUM <= " + pageNum);
					break;
				case 3:	// MySql
					query.append(") AA WHERE @RNUM <= " + pageNum);
					break;
				default:	// Default : MSSQL
					query.append("");
			}
		}else if(position.equals("UNION")) {
			switch(dbms) {
				case 1:	// MSSQL
					query.append("");
					break;
				case 2:	// Oracle
					query.append("SELECT AA.*, ROWNUM AS SEQ_NO FROM (");
					break;
				case 3:	// MySql
					// The UNION opener reads @RNUM without incrementing it, unlike the TOP opener.
					query.append("SELECT AA.*, @RNUM AS SEQ_NO FROM (");
					break;
				default:	// Default : MSSQL
					query.append("");
			}
		}else if(position.equals("SELECT_LIST")) {
			switch(dbms) {
				case 1:	// MSSQL
					query.append("");
					break;
				case 2:	// Oracle
					query.append("");
					break;
				case 3:	// MySql
					// SELECT_LIST adds @RNUM:=0 to the inner select list only for MySQL, so the
					// counter starts from zero in that query.
					query.append(", @RNUM:=0");
					break;
				default:	// Default : MSSQL
					query.append("");
			}
		}
		
		return query.toString();
	}
	
	/**
	 * 다국어 VARCHAR 처리
	 * @param len
	 * @return
	 */
	public static String getNVarchar(int len) {
		String result = null;
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		switch(dbms) {
			case 1:	// MSSQL
				// For len 50 this gives NVARCHAR(50), NVARCHAR2(50) or VARCHAR(50). MySQL has no N
				// variant here.
				result = "NVARCHAR(" + len + ")";
				break;
			case 2:	// Oracle
				result = "NVARCHAR2(" + len + ")";
				break;
			case 3:	// MySql
				result = "VARCHAR(" + len + ")";
				break;
			default:	// Default : MSSQL
				result = "NVARCHAR(" + len + ")";
		}
		
		return result;
	}
	
	/**
	 * LongText 처리
	 */
	public static String getNLongText() {
		String result = null;
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		switch(dbms) {
			case 1:	// MSSQL
				// This returns the large-text column type for each dialect: TEXT, NCLOB or
				// LONGTEXT.
				result = "TEXT";
				break;
			case 2:	// Oracle
				result = "NCLOB";
				break;
			case 3:	// MySql
				result = "LONGTEXT";
				break;
			default:	// Default : MSSQL
				result = "TEXT";
		}
		
		return result;
	}
	
	/**
	 * Int 처리
	 */
	public static String getInt() {
		return getInt(0);
	}
	
	public static String getInt(int len) {
		String result = null;
		String lenStr = null;
		// A length of zero or below adds no size suffix, so getInt() gives INT or NUMBER and
		// getInt(11) gives INT(11) or NUMBER(11).
		if(len>0) {
			lenStr = "(" + len + ")";
		}else {
			lenStr = "";
		}
		
		Config conf = Config.getInstance();
		int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);
		
		switch(dbms) {
			case 1:	// MSSQL
				result = "INT" + lenStr;
				break;
			case 2:	// Oracle
				result = "NUMBER" + lenStr;
				break;
			case 3:	// MySql
				result = "INT" + lenStr;
				break;
			default:	// Default : MSSQL
				result = "INT" + lenStr;
		}
		
		return result;
	}
}
