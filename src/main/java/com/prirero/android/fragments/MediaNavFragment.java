/*
 * Keeps a nullable view binding from onCreateView until onDestroyView, and each player callback
 * checks it, so a callback that arrives after the view is gone does nothing. The media URL is read
 * once per view, and without one the play button stays hidden. A tap runs play, which swaps the
 * button for the loading bar and sets the URI. The prepared listener then hides the bar and starts
 * playback, and completion, error or pause bring the button back.
 */
package com.prirero.android.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.prirero.android.databinding.FragmentMediaNavBinding;
import com.prirero.android.models.navdoc.MediaNavDoc;
import com.prirero.android.models.navdoc.NavDoc;
import com.reckitt.eventapp.R;

import o.AppLogger;

/**
 * The screen of a "media_nav" document (NavDirectionsType.MediaNav): the media's title and a play
 * button; a tap plays the document's file in the player view, with the loading bar shown until it
 * starts. Declared nowhere in the first commit; written from its binding.
 */
public class MediaNavFragment extends NavFragment<NavDoc, Object> {

    @Nullable
    private FragmentMediaNavBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateFragmentView(inflater, container, R.layout.fragment_media_nav);
        binding = FragmentMediaNavBinding.bind(rootView);

        binding.mediaTitle.setText(navDoc != null ? navDoc.getTitle() : null);
        binding.loadingProgressBar.setVisibility(View.GONE);
        // Null unless the document is a MediaNavDoc, which leaves the play button hidden.
        String url = navDoc instanceof MediaNavDoc ? ((MediaNavDoc) navDoc).getUrl() : null;
        binding.iconPlay.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        binding.iconPlay.setOnClickListener(view -> play(url));

        binding.playerView.setOnPreparedListener(player -> {
            if (binding != null) {
                binding.loadingProgressBar.setVisibility(View.GONE);
                binding.playerView.start();
            }
        });
        binding.playerView.setOnCompletionListener(player -> {
            if (binding != null) {
                binding.iconPlay.setVisibility(View.VISIBLE);
            }
        });
        binding.playerView.setOnErrorListener((player, what, extra) -> {
            AppLogger.error(TAG, "Unable to play " + url + " (" + what + ", " + extra + ")");
            if (binding != null) {
                binding.loadingProgressBar.setVisibility(View.GONE);
                binding.iconPlay.setVisibility(View.VISIBLE);
            }
            // Returning true tells VideoView the error is handled, so it shows no dialog of its
            // own and does not call the completion listener.
            return true;
        });
        return rootView;
    }

    private void play(String url) {
        if (binding == null) {
            return;
        }
        binding.iconPlay.setVisibility(View.GONE);
        binding.loadingProgressBar.setVisibility(View.VISIBLE);
        // Each tap sets the URI anew, so playing after a pause goes through loading again.
        binding.playerView.setVideoURI(Uri.parse(url));
    }

    @Override
    public void setTitle() {
        // Falls back to an empty title when there is no document or it has no title.
        setTitle(navDoc != null && navDoc.getTitle() != null ? navDoc.getTitle() : "");
    }

    @Override
    public void onPause() {
        if (binding != null && binding.playerView.isPlaying()) {
            binding.playerView.pause();
            binding.iconPlay.setVisibility(View.VISIBLE);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            binding.iconPlay.setOnClickListener(null);
            // Stops the player and drops the click listener before the binding is cleared.
            binding.playerView.stopPlayback();
        }
        binding = null;
        super.onDestroyView();
    }

    @Override
    public String getViewName() {
        return "media";
    }
}
