package com.telnovo.mycommunityapp.group;

import com.google.firebase.database.e_2;
import com.google.firebase.database.g_2;
import com.telnovo.mycommunityapp.app.BaseActivity;

public class GroupRepository extends BaseActivity {

    private e_2 dbRef;

    /**
     * The key is put into the id before the object is written under that same key, so update can
     * later find the record through getId().
     */
    public void create(final GroupInfo groupInfo) {

        dbRef = g_2.c().a("SOCIETY_GROUPS_TEST");
        String key = dbRef.f().d();
        groupInfo.setId(key);
        dbRef.e(key).a(groupInfo);
    }

    /**
     * Writes under getId(), so the id must come from a record made by create.
     */
    public void update(final GroupInfo groupInfo){
        dbRef = g_2.c().a("SOCIETY_GROUPS_TEST");
        dbRef.e(groupInfo.getId()).a(groupInfo);
    }
}
