/*
 * Shares a link on Facebook through a ShareDialog supplied by the caller. The link carries the
 * app, title, item, menu and chapter identifiers as query parameters, and a hashtag is built from
 * the title. The class keeps no state, so any instance gives the same result.
 */
package com.fenvibex.phone.utils;

import android.net.Uri;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class SharingManager {
    /**
     * These are the query parameter names used in the shared URL.
     */
    public static final String APP_ID = "appId";
    public static final String ITEM_ID = "itemId";
    public static final String CHAPTER_ID = "chapterId";
    public static final String MENU_ID = "menuId";
    public static final String TITLE = "title";

    public void shareContentFacebook(ShareDialog shareDialog, String url, String appId, String title, String itemId, String menuId, String chapterId) {
        // Spaces become underscores and other characters are kept, e.g. "Night Song" gives the
        // hashtag "#Night_Song".
        String titleHashTag = title.replace(" ", "_");
        // Query values are appended as given, the title encoded, giving
        // url?appId=..&title=..&itemId=..&menuId=..&chapterId=.. under the parameter names above.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url + "?" + APP_ID + "=" + appId
                        + "&" + TITLE + "=" + Uri.encode(title)
                        + "&" + ITEM_ID + "=" + itemId + "&" + MENU_ID + "=" + menuId + "&" + CHAPTER_ID + "=" + chapterId))
                .setShareHashtag(new ShareHashtag.Builder()
                        .setHashtag("#" + titleHashTag)
                        .build())
                .build();
        shareDialog.show(content);
    }
}
