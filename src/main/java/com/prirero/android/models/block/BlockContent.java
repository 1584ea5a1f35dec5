package com.prirero.android.models.block;

/** What every block's content has: the title its creator renders into the holder's title view. */
public interface BlockContent {
    String getTitleText();
}
