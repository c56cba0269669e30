// Stand-in for the Firestore DocumentSnapshot: a document's data, read at query time.
package com.google.firebase.firestore;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) { this.data = data; }

    /** A copy of the data (the app may change it). */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() { return (Map<String, Object>) CustomClassMapper.convertToPlainJavaTypes(data, false); }
}
