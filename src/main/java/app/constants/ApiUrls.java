/*
 * Collects fixed endpoint strings: two site roots, four API bases on two hosts with different
 * schemes and ports, two API bases on a private LAN address, and two page links.
 */
package app.constants;

/**
 * API URLs
 */
public class ApiUrls {

    /**
     * Both site roots and all six API bases end with a slash, so relative paths are appended
     * without a leading one.
     */
    public static final String APP_BASE_URL = "https://app.devicemaker.example/";

    public static final String WEB_BASE_URL = "https://www.trainingportal.example/";

    //API HTTP基礎
    public static final String API_HTTP_5555_URL = "http://app.devicemaker.example:5555/api/";
    //API HTTPS基礎
    public static final String API_HTTPS_5443_URL = "https://app.devicemaker.example:5443/api/";
    //API HTTP 基礎
    public static final String API_HTTP_6443_URL = "http://www.trainingportal.example:6443/api/";
    //API HTTPS基礎
    public static final String API_HTTPS_6443_URL = "https://www.trainingportal.example:6443/api/";
    //內網
    public static final String LAN_HTTP_URL = "http://192.168.1.231:5555/api/";
    //內網
    public static final String LAN_HTTPS_URL = "https://192.168.1.231:5443/api/";

    public static final String PRIVACY_URL = "https://www.devicemaker.example/action-privacy.htm";

    public static final String COPYRIGHT_URL = "https://www.devicemaker.example/action-copyright.htm";
}
