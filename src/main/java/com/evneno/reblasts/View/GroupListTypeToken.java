/*
 * Captures the generic List<Group> type so Gson can deserialize JSON arrays of groups, and keeps a
 * reference to a ShareFileFragment.
 */
package com.evneno.reblasts.View;

import com.google.gson.reflect.TypeToken;
import com.evneno.reblasts.Model.POJO.Group;

import java.util.List;

class GroupListTypeToken extends TypeToken<List<Group>> {
    final ShareFileFragment fragment;

    GroupListTypeToken(ShareFileFragment fragment) {
        this.fragment = fragment;
    }
}
