package com.telnovo.mycommunityapp.search;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * One search history entry of the "SEARCH_HISTORY_TEST" node, keyed by its push key and queried
 * on "searchUserId". The service search (search.*) and the profile search (saathi.search.*) name
 * the same properties differently, so both name sets are kept: key/historyId = id,
 * searchTerm/name = searchName, userId = searchUserId.
 */
@IgnoreExtraProperties
@Keep
public class SearchHistory {

    private String id;
    private String searchName;
    private String searchUserId;
    private String searchDate;

    /**
     * Firebase needs a public no-argument constructor to build instances when reading records.
     */
    public SearchHistory() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.id = key;
    }

    public void setHistoryId(String historyId) {
        this.id = historyId;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getSearchTerm() {
        return searchName;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchName = searchTerm;
    }

    public String getName() {
        return searchName;
    }

    public String getSearchUserId() {
        return searchUserId;
    }

    public void setSearchUserId(String searchUserId) {
        this.searchUserId = searchUserId;
    }

    public void setUserId(String userId) {
        this.searchUserId = userId;
    }

    public String getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(String searchDate) {
        this.searchDate = searchDate;
    }
}
