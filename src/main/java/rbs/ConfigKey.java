package rbs;

/**
 * 애플리케이션의 설정 key 값들.
 */
public class ConfigKey {
	// 메뉴 XML 캐시 사용 여부와 크기
	public static String MENU_CACHE = "menu.cache";
	/**
	 * The value is the literal key text as written in the settings file.
	 */
	public static String MENU_CACHE_SIZE = "menu.cache.size";
}
