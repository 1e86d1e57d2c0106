package com.melrodor.smartwheelownerpoland.activity;

import java.util.Set;

/**
 * The push alias and tags that the main screens register for the account.
 */
public class TagAliasOperatorHelper {

    public static class TagAliasBean {
        public String alias;
        public Set<String> tags;
    }
}
