/*
 * Collects the server and player addresses used by the app's screens as string constants. Most end
 * in a query parameter name followed by "=", so callers append a value, often URL-encoded, to
 * build the request. Others are complete endpoints used as they stand, and two are folder prefixes
 * that take an image file name. No instances are needed, because every member is static.
 */
package com.example.lekhashrivastava.chromelive.acitivities;

public class Config {

    /**
     * The three account endpoints use HTTPS and take no query string, so callers use them
     * unchanged.
     */
    public static final String URL_LOGIN = "https://portal.example/Account/LoginAPI";
    public static final String URL_SIGNUP="https://portal.example/Account/RegisterAPI";
    public static final String URL_FORGOTPASSWORD="https://portal.example/Account/ForgetpasswordAPI";
    /**
     * Complete endpoint with no parameter, unlike most of the report addresses that follow.
     */
    public static final String URL_CHROME_LIVE="http://portal.example/api/ReportAPI/GetLiveChomeBox";
    /**
     * Each address ending in "=" needs its value appended. For example, adding channel id 12 to
     * this one gives "...KeyHighlight1?ChannelID=12".
     */
    public static final String URL_KEY_HIFHLIGHTS="http://portal.example/api/ReportAPI/KeyHighlight1?ChannelID=";
    public static final String URL_OTS_SUMMARY="http://portal.example/api/ReportAPI/OTSSummaryTable?ChannelID=";
    public static final String URL_Notification="http://portal.example/api/ReportAPI/StarGetDFRNotification?UserID=";
    public static final String URL_GET_CHANNEL="http://portal.example/api/ReportAPI/GetHomeChannel?ClientID=";
    public static final String URL_GET_BROADCASTER="http://portal.example/api/ReportAPI/GetBroadcaster?UserID=";
    public static final String URL_GET_MARKET="http://portal.example/api/ReportAPI/GetMarketCatergory?ChannelID=";
    public static final String URL_GET_WEEK="http://portal.example/api/ReportAPI/GetWeek?ChannelID=";
    public static final String URL_HEAD_COUNT="http://portal.example/api/ReportAPI/GetHeadEndCount?ChannelID=";
    public static final String GET_OTS_TRENDOP="http://portal.example/api/ReportAPI/GetOTSTrends?WeekID=";
    public static final String URL_HOME_CLICK_OTSgRPH="http://portal.example/SocialMedia/OTSGraph?ChannelID=";
    public static final String URL_DFR="http://portal.example/api/ReportAPI/GetDFR?MarketCatID=";
    public static final String URL_WEEKLY_HIGHLIGHTED="http://portal.example/api/ReportAPI/GetWeeklyHighlight?ChannelID=";
    /**
     * Player page address rather than a server API. A channel name is appended after "channel=".
     */
    public static final String URL_TWITCH_PLAY="https://player.twitch.tv/?channel=";
    /**
     * The urban lookups chain together: a market id gives cities, and an id from those results is
     * appended to the head-end and CRN lookups.
     */
    public static final String URL_GET_CITYLIST_URBAN = "http://portal.example/api/reportApi/GetCitybyMarketIdOCRAPP?Marketid=";
    public static final String URL_GET_CRN_URBAN = "http://portal.example/api/reportApi/GetCRN?CityHeadEndID=";
    public static final String URL_GET_HEADENDLIST_URBAN = "http://portal.example/api/reportApi/GetHeadEndCitywiseListOCRForApp?id=";
    public static final String URL_COMPTETITION_CHANNEL="http://portal.example/api/ReportAPI/GetCompetitionChannels?Clientid=";
    public static final String URL_TOP_STORIES="http://portal.example/api/SocialMediaAPI/GetTopStory";
    public static final String URL_ONOFFLINE_REPORT="http://portal.example/api/ReportAPI/ChromeLiveAutomationOnline?UserId=";
    public static final String URL_DISTRIBUTION_SUMMARY="http://portal.example/api/ReportAPI/GetDistributionSummaryold?WeekID=";
    /**
     * Only the first query parameter is included here, so any further parameters must be appended
     * with "&" by the caller.
     */
    public static final String URL_DISTRIBUTION_DETAIL="http://portal.example/api/ReportAPI/GetDistributionDetails?ComtativeChannel1=";
    public static final String URL_CHROMETALKIES="http://portal.example/api/ReportApi/ChromeTakiesBanner";
    public static final String URL_LANDING_CHANNEL="http://portal.example/api/ReportApi/LandingChannel?CityHeadendId=";
    public static final String URL_ONLINE_OFFLINE="http://portal.example/api/ReportAPI/ChromeLiveAutomationOnlineDashboard?USerid=";
    public static final String URL_NEIGHBOURHOOD_OP ="http://portal.example/api/ReportAPI/GetNeighbourhood?ChannelID=";
    public static final String URL_OTS_SUMMARY_OP ="http://portal.example/api/ReportAPI/GetOTSSummary?ClientId=";
    public static final String URL_FREQUENCY_TRENDS="http://portal.example/api/ReportAPI/GetFrequencyTrends?ClientId=";

    /**
     * Used as it stands, like the other addresses without a trailing "=".
     */
    public static final String URL_HOME_BANNER="http://portal.example/api/SocialMediaAPI/GetHomeBanner";

    //rural
    public static final String URL_GET_MARKETLIST_RURAL = "http://portal.example/api/ReportAPI/BindRuralMarket";
    /**
     * The rural lookups step down a hierarchy: the market list takes no parameter, a MarketID
     * gives districts, a district gives talukas, and a taluka gives cities.
     */
    public static final String URL_GET_SUBDISLIST_RURAL ="http://portal.example/api/ReportAPI/GetTalukabyDistrictId?_district=";
    public static final String URL_GET_VILLAGELIST_RURAL ="http://portal.example/api/ReportAPI/GetCitybyTalukaId?_Taluka=";
    public static final String URL_GET_DISLIST_RURAL ="http://portal.example/api/ReportAPI/GetHeadEndDistrictwiseListOCR?MarketID=";


    /**
     * The trailing space before the semicolon is outside the string, so the address still ends in
     * "=".
     */
    public static final String URL_TWITTER_FEED = "http://portal.example/api/SocialMediaAPI/GetChannelTwitterFeed?ChannelID=" ;

    public static final String GET_ALL_CHANNEL_LOGO = "http://portal.example/api/ReportAPI/GetAllChannelLogo";

    // social media

    public static final String URL_CHANNEL_LIST_USER ="http://portal.example/SocialMedia/BindChannelListForUser";
    /**
     * ConnectionActivity builds this same address inline and appends the encoded user name.
     */
    public static final String URL_GET_CONNECTION ="http://portal.example/api/SocialMediaAPI/GetProfile?UserName=";
    /**
     * ConnectionActivity builds this same address inline and appends "&term=" after the user name.
     */
    public static final String URL_GET_NOT_CONNECTED ="http://portal.example/api/SocialMediaAPI/UserConnectionAdvice?UserName=";
    /**
     * Folder prefix, not an API: an image file name is appended to form the full image address.
     */
    public static final String IMAGE_URL ="http://portal.example/Images/SocialMediaImage/";
    /**
     * The page number is fixed at 1 here, so only the user name is appended.
     */
    public static final String URL_GET_POST_COMMENT ="http://portal.example/Account/_PartialNewsPost?Page=1&UserName=";
    /**
     * ConnectionActivity prepends this to each profile's ImageIcon value to get the image address
     * shown in a row.
     */
    public static final String URL_IMAGE_FOR_CONNECTION ="http://portal.example/Images/ProfileImg/";
    public static final String URL_ADD_CONNECTION ="http://portal.example/api/SocialMediaAPI/AddConnection";
    /**
     * Takes a CityHeadEndID value appended after "=".
     */
    public static final String URL_SEND_NOTIFICATION_TO_FCM ="http://portal.example/api/ReportAPI/SendDFRNotificationToFCMChannelWise?CityHeadEndID=";


}
