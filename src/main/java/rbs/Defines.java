package rbs;

/**
 * 애플리케이션 공통 상수.
 */
public class Defines {
	/**
	 * 이미지로 처리하는 파일 확장자(소문자, '.' 포함). 파일명 끝과 비교한다.
	 */
	public static String[] DEFAULT_PHOTO_FILE_FILTERING = {".jpg", ".jpeg", ".gif", ".png", ".bmp"};
}
