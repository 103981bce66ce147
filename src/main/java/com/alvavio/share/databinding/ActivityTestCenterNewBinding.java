/*
 * Holds typed references to the activity_test_center_new layout: the ConstraintLayout root, the
 * materialCardView3 view and fourteen EditText fields. inflate inflates the layout without
 * attaching it, adds it to the parent only when attachToParent is set, then hands the root to
 * bind. bind walks the fifteen children in the same order as the constructor parameters. It keeps
 * the current id so a failure can be reported by name, and it builds the instance only once every
 * child is found.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

/**
 * Binding for R.layout.activity_test_center_new.
 * Every public field is non-null: bind throws on the first absent id.
 */
public final class ActivityTestCenterNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child kept as a plain View; every other child is an EditText.
   */
  @NonNull
  public final View materialCardView3;

  @NonNull
  public final EditText testFankui;

  @NonNull
  public final EditText testHuifu;

  @NonNull
  public final EditText testLog;

  @NonNull
  public final EditText testProblem;

  @NonNull
  public final EditText testSDK;

  @NonNull
  public final EditText testShenheshijian;

  @NonNull
  public final EditText testSystem;

  @NonNull
  public final EditText testTiaojian;

  @NonNull
  public final EditText testTitle;

  @NonNull
  public final EditText testType;

  @NonNull
  public final EditText testgetlog;

  @NonNull
  public final EditText testicon;

  @NonNull
  public final EditText testintroduce;

  @NonNull
  public final EditText testvaluue;

  /**
   * Private, so bind is the only way to create an instance. Argument order must match the field
   * list, and because fourteen arguments share the EditText type, the compiler cannot catch two of
   * them being swapped.
   */
  private ActivityTestCenterNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View materialCardView3, @NonNull EditText testFankui, @NonNull EditText testHuifu,
      @NonNull EditText testLog, @NonNull EditText testProblem, @NonNull EditText testSDK,
      @NonNull EditText testShenheshijian, @NonNull EditText testSystem,
      @NonNull EditText testTiaojian, @NonNull EditText testTitle, @NonNull EditText testType,
      @NonNull EditText testgetlog, @NonNull EditText testicon, @NonNull EditText testintroduce,
      @NonNull EditText testvaluue) {
    this.rootView = rootView;
    this.materialCardView3 = materialCardView3;
    this.testFankui = testFankui;
    this.testHuifu = testHuifu;
    this.testLog = testLog;
    this.testProblem = testProblem;
    this.testSDK = testSDK;
    this.testShenheshijian = testShenheshijian;
    this.testSystem = testSystem;
    this.testTiaojian = testTiaojian;
    this.testTitle = testTitle;
    this.testType = testType;
    this.testgetlog = testgetlog;
    this.testicon = testicon;
    this.testintroduce = testintroduce;
    this.testvaluue = testvaluue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestCenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes have no parent to be resolved against
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityTestCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_test_center_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestCenterNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // materialCardView3 is checked first, so if it is missing, none of the EditText lookups run.
      id = R.id.materialCardView3;
      View materialCardView3 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView3 == null) {
        break missingId;
      }

      id = R.id.testFankui;
      // Each EditText lookup casts on assignment, so a view that has the id but is of another type
      // throws ClassCastException instead of the missing-view error.
      EditText testFankui = ViewBindings.findChildViewById(rootView, id);
      if (testFankui == null) {
        break missingId;
      }

      id = R.id.testHuifu;
      EditText testHuifu = ViewBindings.findChildViewById(rootView, id);
      if (testHuifu == null) {
        break missingId;
      }

      id = R.id.testLog;
      EditText testLog = ViewBindings.findChildViewById(rootView, id);
      if (testLog == null) {
        break missingId;
      }

      id = R.id.testProblem;
      EditText testProblem = ViewBindings.findChildViewById(rootView, id);
      if (testProblem == null) {
        break missingId;
      }

      id = R.id.testSDK;
      EditText testSDK = ViewBindings.findChildViewById(rootView, id);
      if (testSDK == null) {
        break missingId;
      }

      id = R.id.testShenheshijian;
      EditText testShenheshijian = ViewBindings.findChildViewById(rootView, id);
      if (testShenheshijian == null) {
        break missingId;
      }

      id = R.id.testSystem;
      EditText testSystem = ViewBindings.findChildViewById(rootView, id);
      if (testSystem == null) {
        break missingId;
      }

      id = R.id.testTiaojian;
      EditText testTiaojian = ViewBindings.findChildViewById(rootView, id);
      if (testTiaojian == null) {
        break missingId;
      }

      id = R.id.testTitle;
      EditText testTitle = ViewBindings.findChildViewById(rootView, id);
      if (testTitle == null) {
        break missingId;
      }

      id = R.id.testType;
      EditText testType = ViewBindings.findChildViewById(rootView, id);
      if (testType == null) {
        break missingId;
      }

      id = R.id.testgetlog;
      EditText testgetlog = ViewBindings.findChildViewById(rootView, id);
      if (testgetlog == null) {
        break missingId;
      }

      id = R.id.testicon;
      EditText testicon = ViewBindings.findChildViewById(rootView, id);
      if (testicon == null) {
        break missingId;
      }

      id = R.id.testintroduce;
      EditText testintroduce = ViewBindings.findChildViewById(rootView, id);
      if (testintroduce == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all fifteen children resolved, and only
      // then is the root cast to ConstraintLayout.
      id = R.id.testvaluue;
      EditText testvaluue = ViewBindings.findChildViewById(rootView, id);
      if (testvaluue == null) {
        break missingId;
      }

      return new ActivityTestCenterNewBinding((ConstraintLayout) rootView, materialCardView3,
          testFankui, testHuifu, testLog, testProblem, testSDK, testShenheshijian, testSystem,
          testTiaojian, testTitle, testType, testgetlog, testicon, testintroduce, testvaluue);
    }
    // Example: if testFankui is found but testHuifu and every later view are absent, id still
    // holds the testHuifu id from the step that failed, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name, in package:id/name form, to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
