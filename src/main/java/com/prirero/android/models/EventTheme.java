/*
 * Holds the "layouts", "navs" and "activation_screens" subtrees of a theme JSON and builds
 * effective nav, row and block themes by passing ordered lists of nodes to Themer. getNav stacks
 * the general layouts, the entry for the nav's direction type, the entry for the nav document's id
 * and the document's own override, in that order. getRow and getBlock take a nav theme produced
 * this way and add to it the entry for the row or block type and a custom descriptor.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.NavDirectionsType;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.block.BlockType;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.navdoc.RowRenderType;

import java.util.ArrayList;
import java.util.List;

public class EventTheme {

    protected JsonNode mNavs;
    protected JsonNode mLayouts;
    protected JsonNode activationScreens;
    protected boolean mBundledTheme;

    public EventTheme(JsonNode theme, boolean isBundled) {
        mBundledTheme = isBundled;

        // path returns a MissingNode for an absent key, so these fields are non-null whenever a
        // theme node is given; a null theme throws a NullPointerException here.
        mLayouts = theme.path("layouts");
        mNavs = theme.path("navs");
        activationScreens = theme.path("activation_screens");
    }

    public JsonNode getDefault() {
        return mLayouts;
    }

    // nav theme
    /*
        {
        "layouts": <layouts>,
        "navs":{
            "sectionList":<nav theme>
            <nav doc id>:<nav theme>
            }
        }

        1. layouts
        2. navs/<navDirectionsType>
        3. navs/<nav docId>
     */

    public JsonNode getNav(NavDoc nd){
        // return best nav theme for this nav doc

        if(nd == null)
            return MissingNode.getInstance();

        // Order matters: layers are passed to Themer.mergeAll in the order they are added here.
        List<JsonNode> nodes = new ArrayList<>();

        NavDirectionsType navDirectionsType = nd.getNavDirectionsType();

        nodes.add(mLayouts);

        if(mNavs != null) {
            nodes.add(mNavs.path(navDirectionsType.getNavString()));
            nodes.add(mNavs.path(nd.getId()));
        }

        if(nd.getNavThemeOverride() != null) {
            nodes.add(nd.getNavThemeOverride());
        }

        return Themer.mergeAll(nodes);
    }

    /**
     * Merges only layouts with navs/<id>; no override and no direction-type entry take part, so
     * the result can differ from getNav(NavDoc) for the same document.
     */
    public JsonNode getNav(String navDocId){
        // this method doesn't take into account the navs/<navDirectionsType> node

        JsonNode pseudoNavDoc = mNavs.path(navDocId);
        JsonNode defaultNav = mLayouts;
        return Themer.mergeJson(defaultNav, pseudoNavDoc);
    }

    public JsonNode getRow(RowRenderType rowRenderType, JsonNode navTheme, JsonNode customRowDescriptor){

        List<JsonNode> nodes = new ArrayList<>();

        // Rows and blocks both start from the nav theme's "list_row" entry as their shared base.
        nodes.add(navTheme.path("list_row"));
        if(rowRenderType != null){
            nodes.add(navTheme.path(rowRenderType.getRowType()));
        }

        nodes.add(customRowDescriptor);

        return Themer.mergeAll(nodes);
    }

    public JsonNode getBlock(BlockType blockType, JsonNode navTheme, JsonNode customBlockDescriptor){

        List<JsonNode> nodes = new ArrayList<>();

        nodes.add(navTheme.path("list_row"));
        if(blockType != null){
            nodes.add(navTheme.path(blockType.getTypeString()));
        }

        nodes.add(customBlockDescriptor);

        return Themer.mergeAll(nodes);
    }

    public boolean isBundled() {
        return mBundledTheme;
    }

    public JsonNode getActivationScreens() {
        return activationScreens;
    }
}
