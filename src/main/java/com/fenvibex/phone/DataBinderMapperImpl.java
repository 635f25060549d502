/*
 * Maps this module's data-binding layouts to their generated binding classes. A layout resource id
 * is first reduced to a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag
 * is then checked against the expected string before the matching binding is built.
 * InnerLayoutIdLookup maps tags back to layout ids, InnerBrLookup maps binding ids to names, and
 * collectDependencies adds the mappers of the base adapters library and the appcore module.
 */
package com.fenvibex.phone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvibex.phone.databinding.ActivityFeatureOneMainBindingImpl;
import com.fenvibex.phone.databinding.ActivityFeatureTwoMainBindingImpl;
import com.fenvibex.phone.databinding.ReuseLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these.
   */
  private static final int LAYOUT_ACTIVITYFEATUREONEMAIN = 1;

  private static final int LAYOUT_ACTIVITYFEATURETWOMAIN = 2;

  private static final int LAYOUT_REUSELAYOUT = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feature_one_main, LAYOUT_ACTIVITYFEATUREONEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feature_two_main, LAYOUT_ACTIVITYFEATURETWOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reuse_layout, LAYOUT_REUSELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module is absent, get returns 0, the check below fails
    // and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view has no tag cannot be checked, so it throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFEATUREONEMAIN: {
          // Any other tag on a known layout throws IllegalArgumentException instead of falling
          // through to null.
          if ("layout/activity_feature_one_main_0".equals(tag)) {
            return new ActivityFeatureOneMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feature_one_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEATURETWOMAIN: {
          if ("layout/activity_feature_two_main_0".equals(tag)) {
            return new ActivityFeatureTwoMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feature_two_main is invalid. Received: " + tag);
        }
        case  LAYOUT_REUSELAYOUT: {
          if ("layout/reuse_layout_0".equals(tag)) {
            return new ReuseLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reuse_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This multi-root overload returns null for a null or empty array, and otherwise reads the tag
    // from the first view only.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tag still ends at null here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is also returned for a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id with no entry, for example 3.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // These mappers are returned in this order, base adapters first and then the appcore module.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenvibex.appcore.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    /**
     * The inverse of the tag check in getDataBinder: each tag maps to the layout id it is expected
     * for.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_feature_one_main_0", R.layout.activity_feature_one_main);
      sKeys.put("layout/activity_feature_two_main_0", R.layout.activity_feature_two_main);
      sKeys.put("layout/reuse_layout_0", R.layout.reuse_layout);
    }
  }

  private static class InnerBrLookup {
    /**
     * The entries mirror the constants in BR, so id 2 converts to "featureOne".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "featureTwo");
      sKeys.put(2, "featureOne");
    }
  }
}
