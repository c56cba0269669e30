// Stand-in for FirebaseUI's paging load states, as FirestorePagingAdapter reports them.
package com.firebase.ui.firestore.paging;

public enum LoadingState { LOADING_INITIAL, LOADING_MORE, LOADED, FINISHED, ERROR }
