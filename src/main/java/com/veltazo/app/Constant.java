/*
 * Gathers app-wide constants: server endpoints, the image host prefix, intent and bundle keys,
 * activity request codes, special list item ids and message attribute names. guide_is_show is the
 * only one that is mutable.
 */
package com.veltazo.app;

public class Constant {

    public static final String ACCOUNT_REMOVED = "account_removed";
    /**
     * This is a mutable static shared across the process; it starts as true each time the class is
     * loaded.
     */
    public static boolean guide_is_show = true;
    /**
     * CODE_BASE_URL, BASE_URL and IMAGE_UPDATE_PATH hold the same endpoint. The list screens post
     * to BASE_URL, and their module and method parameters choose the handler.
     */
    public static final String CODE_BASE_URL = "http://www.service.example/ashx/entry.ashx";

    public static final String BASE_URL = "http://www.service.example/ashx/entry.ashx";
    public static final String SHARE_URL = "http://service.example/eg/Index2";

    public static final String IMAGE_PATH = "http://www.service.example/";


    public static final String LINE_TITLE = "LINE_TITLE";
    public static final String LINE_TYPE = "LINE_TYPE";
    public static final String LINE_TYPE_ID = "LINE_TYPE_ID";

    public static final String ZC_TYPE = "ZC_TYPE";
    public static final String ZC_NAME = "ZC_NAME";
    public static final String ZC_ID = "ZC_ID";
    public static final String ZC_PRICE = "ZC_PRICE";

    public static final String BUNDLE_OBJECT_P = "BUNDLE_OBJECT_P";
    public static final String SEARCH_BASE_URL = "http://www.service.example/ashx/gt.ashx";

    public static final String IMAGE_UPDATE_PATH = "http://www.service.example/ashx/entry.ashx";

    /**
     * The two request codes differ (101 and 102), so a result callback can tell which launch
     * returned.
     */
    public static final int ACTIVITY_JUMP_REQUEST_CODE_O = 101;

    public static final int ACTIVITY_JUMP_REQUEST_CODE_T = 102;


    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";


    /**
     * Extras
     */
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

}
