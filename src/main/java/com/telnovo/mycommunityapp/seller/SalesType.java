package com.telnovo.mycommunityapp.seller;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Sales type record of SALES_TYPE_MASTER: the name shown in the sales spinners, and the type the
 * admin screen queries on.
 */
@IgnoreExtraProperties
public class SalesType {
    private String name;
    private String type;

    public SalesType() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
