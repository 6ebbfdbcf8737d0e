/*
 * Gives typed, direct access to the views of the main activity layout so callers avoid repeated ID
 * lookups. Either inflate overload builds the layout and hands the new tree to bind. bind looks up
 * twenty-two child views by ID and either returns a fully filled binding or throws on the first
 * one that is absent. The root view itself serves as both mainLayout and the value of getRoot. The
 * constructor is private, so instances come only from bind, and every field is non-null once a
 * binding exists.
 */
package com.elsalor.candlelightsns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.elsalor.candlelightsns.R;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * Layout presentation. Provides access to all views with IDs.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy; it is the same object as mainLayout, because bind passes the
     * cast root for both.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public field is assigned once in the constructor and points at a view inside the root's
     * tree, so holding a binding keeps that whole tree reachable.
     */
    public final AdView adView;
    public final ConstraintLayout clCandleContainer;
    public final ConstraintLayout clMusicContainer;
    public final ImageView ivCandle;
    public final ImageView ivCandleSelection1;
    public final ImageView ivCandleSelection2;
    public final ImageView ivMainCandle;
    public final ImageView ivMusic;
    public final ImageView ivTimer;
    public final ImageView ivVolume;
    public final ConstraintLayout mainLayout;
    public final ConstraintLayout timePickerContainer;
    public final NumberPicker timePickerID1;
    public final NumberPicker timePickerID2;
    public final Toolbar toolbar;
    public final ImageView toolbarTrigger;
    public final TextView tvBtnSoundCandle;
    public final TextView tvBtnSoundForest;
    public final TextView tvBtnSoundOcean;
    public final TextView tvGoodby;
    public final TextView tvHours;
    public final TextView tvMinutes;
    public final TextView tvSetTimeBtn;

    /**
     * Only bind calls this, after every lookup has succeeded. The arguments are positional and
     * several share a type (ConstraintLayout, ImageView, TextView), so swapping two of the same
     * type still compiles but wires the wrong view to a field.
     */
    private ActivityMainBinding(
            ConstraintLayout rootView,
            AdView adView,
            ConstraintLayout clCandleContainer,
            ConstraintLayout clMusicContainer,
            ImageView ivCandle,
            ImageView ivCandleSelection1,
            ImageView ivCandleSelection2,
            ImageView ivMainCandle,
            ImageView ivMusic,
            ImageView ivTimer,
            ImageView ivVolume,
            ConstraintLayout mainLayout,
            ConstraintLayout timePickerContainer,
            NumberPicker timePickerID1,
            NumberPicker timePickerID2,
            Toolbar toolbar,
            ImageView toolbarTrigger,
            TextView tvBtnSoundCandle,
            TextView tvBtnSoundForest,
            TextView tvBtnSoundOcean,
            TextView tvGoodby,
            TextView tvHours,
            TextView tvMinutes,
            TextView tvSetTimeBtn) {
        this.rootView = rootView;
        this.adView = adView;
        this.clCandleContainer = clCandleContainer;
        this.clMusicContainer = clMusicContainer;
        this.ivCandle = ivCandle;
        this.ivCandleSelection1 = ivCandleSelection1;
        this.ivCandleSelection2 = ivCandleSelection2;
        this.ivMainCandle = ivMainCandle;
        this.ivMusic = ivMusic;
        this.ivTimer = ivTimer;
        this.ivVolume = ivVolume;
        this.mainLayout = mainLayout;
        this.timePickerContainer = timePickerContainer;
        this.timePickerID1 = timePickerID1;
        this.timePickerID2 = timePickerID2;
        this.toolbar = toolbar;
        this.toolbarTrigger = toolbarTrigger;
        this.tvBtnSoundCandle = tvBtnSoundCandle;
        this.tvBtnSoundForest = tvBtnSoundForest;
        this.tvBtnSoundOcean = tvBtnSoundOcean;
        this.tvGoodby = tvGoodby;
        this.tvHours = tvHours;
        this.tvMinutes = tvMinutes;
        this.tvSetTimeBtn = tvSetTimeBtn;
    }

    /**
     * Returns the same object as mainLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view hierarchy from the specified layout resource file.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot resolve the root element's layout_ attributes
        // against a container, so those are dropped.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified layout resource file.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build layout params for
        // the root from the parent without attaching it. Attaching is done below instead, so view
        // is always the layout's own root rather than the parent that inflate would return on
        // attach.
        final View view = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // parent is nullable, but when attachToParent is true a null parent fails here with a
            // NullPointerException.
            parent.addView(view);
        }
        // If the layout lacks any required ID, bind throws and the caller gets no binding, even
        // though the view may already have been added to parent above.
        return bind(view);
    }

    /**
     * Bind the root layout view.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress so that missingId can name the one that failed.
        int id;

        // Lookups run in field order; the first missing view throws, and the views after it are
        // never checked.
        id = R.id.adView;
        // findChildViewById searches the root's children and their descendants, not the root
        // itself. The result type comes from the assignment, so a view of another class carrying
        // this ID fails with a ClassCastException rather than the missing-ID error.
        final AdView adView = ViewBindings.findChildViewById(rootView, id);
        if (adView == null) {
            throw missingId(rootView, id);
        }
      id = R.id.clCandleContainer;
      final ConstraintLayout clCandleContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCandleContainer == null) {
          throw missingId(rootView, id);
      }
      id = R.id.clMusicContainer;
      final ConstraintLayout clMusicContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMusicContainer == null) {
          throw missingId(rootView, id);
      }
      id = R.id.ivCandle;
      final ImageView ivCandle = ViewBindings.findChildViewById(rootView, id);
      if (ivCandle == null) {
          throw missingId(rootView, id);
      }
      id = R.id.ivCandleSelection1;
      final ImageView ivCandleSelection1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCandleSelection1 == null) {
          throw missingId(rootView, id);
      }
      id = R.id.ivCandleSelection2;
      final ImageView ivCandleSelection2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCandleSelection2 == null) {
          throw missingId(rootView, id);
      }
      id = R.id.ivMainCandle;
      final ImageView ivMainCandle = ViewBindings.findChildViewById(rootView, id);
      if (ivMainCandle == null) {
          throw missingId(rootView, id);
      }
      id = R.id.ivMusic;
      final ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
          throw missingId(rootView, id);
      }
      id = R.id.ivTimer;
      final ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
          throw missingId(rootView, id);
      }
      id = R.id.ivVolume;
      final ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
          throw missingId(rootView, id);
      }
      // No lookup happens here: the root itself becomes mainLayout, so a root that is not a
      // ConstraintLayout fails with a ClassCastException at this cast.
      final ConstraintLayout mainLayout = (ConstraintLayout) rootView;
      id = R.id.timePickerContainer;
      final ConstraintLayout timePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timePickerContainer == null) {
          throw missingId(rootView, id);
      }
      id = R.id.timePickerID1;
      final NumberPicker timePickerID1 = ViewBindings.findChildViewById(rootView, id);
      if (timePickerID1 == null) {
          throw missingId(rootView, id);
      }
      id = R.id.timePickerID2;
      final NumberPicker timePickerID2 = ViewBindings.findChildViewById(rootView, id);
      if (timePickerID2 == null) {
          throw missingId(rootView, id);
      }
      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
          throw missingId(rootView, id);
      }
      id = R.id.toolbar_trigger;
      final ImageView toolbarTrigger = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTrigger == null) {
          throw missingId(rootView, id);
      }
      id = R.id.tvBtnSoundCandle;
      final TextView tvBtnSoundCandle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSoundCandle == null) {
          throw missingId(rootView, id);
      }
      id = R.id.tvBtnSoundForest;
      final TextView tvBtnSoundForest = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSoundForest == null) {
          throw missingId(rootView, id);
      }
      id = R.id.tvBtnSoundOcean;
      final TextView tvBtnSoundOcean = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSoundOcean == null) {
          throw missingId(rootView, id);
      }
      id = R.id.tvGoodby;
      final TextView tvGoodby = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodby == null) {
          throw missingId(rootView, id);
      }
      id = R.id.tvHours;
      final TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
          throw missingId(rootView, id);
      }
      id = R.id.tvMinutes;
      final TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
          throw missingId(rootView, id);
      }
      id = R.id.tvSetTimeBtn;
      final TextView tvSetTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTimeBtn == null) {
          throw missingId(rootView, id);
      }
        // The root is cast again for the rootView slot, giving the same object passed as
        // mainLayout. The argument order must match the constructor's parameter list exactly.
        return new ActivityMainBinding((ConstraintLayout)rootView, adView, clCandleContainer, clMusicContainer, ivCandle, ivCandleSelection1, ivCandleSelection2, ivMainCandle, ivMusic, ivTimer, ivVolume, mainLayout, timePickerContainer, timePickerID1, timePickerID2, toolbar, toolbarTrigger, tvBtnSoundCandle, tvBtnSoundForest, tvBtnSoundOcean, tvGoodby, tvHours, tvMinutes, tvSetTimeBtn);
    }

    /**
     * The exception is returned rather than thrown, so each call site can write throw
     * missingId(...), letting the compiler see that the branch ends there.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View view, int id) {
        // The message carries the full resource name, for example "Missing required view with ID:
        // com.elsalor.candlelightsns:id/adView". getResourceName throws Resources.NotFoundException
        // for an ID the resources do not know.
        final String name = view.getResources().getResourceName(id);
        final String message = "Missing required view with ID: ";
        return new NullPointerException(message.concat(name));
    }
}
