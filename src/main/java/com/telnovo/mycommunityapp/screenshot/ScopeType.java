package com.telnovo.mycommunityapp.screenshot;

/**
 * What a business-card screenshot is for: FULL is saved for download, CUSTOM is shared. The
 * name is part of the saved file name (screenshotFULL.jpg, screenshotCUSTOM.jpg).
 */
public enum ScopeType {
    FULL,
    CUSTOM
}
