package com.telnovo.mycommunityapp.audit;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Writes AuditLog entries under the RTDB "AUDIT_LOG_TEST" node, each under a fresh push key.
 */
public class AuditLogRepository {

    private DatabaseReference auditRef;

    public void saveAuditLog(AuditLog auditLog) {
        auditRef = FirebaseDatabase.getInstance().getReference("AUDIT_LOG_TEST");
        String key = auditRef.push().getKey();
        auditRef.child(key).setValue(auditLog);
    }

    public void save(AuditLog auditLog) {
        saveAuditLog(auditLog);
    }
}
