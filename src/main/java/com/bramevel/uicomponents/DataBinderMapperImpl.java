/*
 * Maps layout resource ids and view tags to the binding classes of five layouts. getDataBinder
 * first converts a resource id to a local code through layoutIds, then checks the root view's tag
 * against the expected text before it builds the matching binding. getLayoutId goes the other way,
 * from tag text to resource id. An unknown id or tag gives null or 0, but a known layout with a
 * missing or wrong tag throws. collectDependencies adds the base adapter mapper from the data
 * binding library.
 */
package com.bramevel.uicomponents;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.uicomponents.databinding.AncToggleBindingImpl;
import com.bramevel.uicomponents.databinding.CustomDiscreteSliderBindingImpl;
import com.bramevel.uicomponents.databinding.DragableLevelSelectorBindingImpl;
import com.bramevel.uicomponents.databinding.LevelControlBindingImpl;
import com.bramevel.uicomponents.databinding.VerticalSliderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and the lookup
   * reads 0 as an unknown layout.
   */
  private static final int LAYOUT_ANCTOGGLE = 1;

  private static final int LAYOUT_CUSTOMDISCRETESLIDER = 2;

  private static final int LAYOUT_DRAGABLELEVELSELECTOR = 3;

  private static final int LAYOUT_LEVELCONTROL = 4;

  private static final int LAYOUT_VERTICALSLIDER = 5;

  /**
   * Capacity 5 matches the five layouts put below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(ResourceIds.layout.anc_toggle, LAYOUT_ANCTOGGLE);
    layoutIds.put(ResourceIds.layout.custom_discrete_slider, LAYOUT_CUSTOMDISCRETESLIDER);
    layoutIds.put(ResourceIds.layout.dragable_level_selector, LAYOUT_DRAGABLELEVELSELECTOR);
    layoutIds.put(ResourceIds.layout.level_control, LAYOUT_LEVELCONTROL);
    layoutIds.put(ResourceIds.layout.vertical_slider, LAYOUT_VERTICALSLIDER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the anc_toggle resource id maps to 1 and goes to the first case. A resource id
    // not listed maps to 0, skips the switch and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so this fails instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ANCTOGGLE: {
          // The tag must match exactly. Any other text, such as another layout's tag, throws
          // IllegalArgumentException that names the received value.
          if ("layout/anc_toggle_0".equals(tag)) {
            return new AncToggleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anc_toggle is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMDISCRETESLIDER: {
          if ("layout/custom_discrete_slider_0".equals(tag)) {
            return new CustomDiscreteSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_discrete_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAGABLELEVELSELECTOR: {
          if ("layout/dragable_level_selector_0".equals(tag)) {
            return new DragableLevelSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dragable_level_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_LEVELCONTROL: {
          if ("layout/level_control_0".equals(tag)) {
            // level_control is the one binding built from a view array, so a single root is
            // wrapped in a one-element array.
            return new LevelControlBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for level_control is invalid. Received: " + tag);
        }
        case  LAYOUT_VERTICALSLIDER: {
          if ("layout/vertical_slider_0".equals(tag)) {
            return new VerticalSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vertical_slider is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With no views there is nothing to bind, so this returns null instead of throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, even when several roots are passed.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Only level_control accepts several roots. The other known layouts fall out of the switch
        // and return null here.
        case  LAYOUT_LEVELCONTROL: {
          if ("layout/level_control_0".equals(tag)) {
            return new LevelControlBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for level_control is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
    // Gives 0 when the tag is not among the five registered tags.
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 is registered, with the name "_all". SparseArray.get returns null for any other
    // id.
    return IdNameLookup.idToName.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the library's base adapter mapper, so layouts it maps can also be resolved through this
    // mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested holder fills the tag map only when getLayoutId first uses it, so getDataBinder
   * never pays for it.
   */
  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIdsByTag;

    static {
      layoutIdsByTag = new HashMap<String, Integer>(5);
      layoutIdsByTag.put("layout/anc_toggle_0", ResourceIds.layout.anc_toggle);
      layoutIdsByTag.put("layout/custom_discrete_slider_0", ResourceIds.layout.custom_discrete_slider);
      layoutIdsByTag.put("layout/dragable_level_selector_0", ResourceIds.layout.dragable_level_selector);
      layoutIdsByTag.put("layout/level_control_0", ResourceIds.layout.level_control);
      layoutIdsByTag.put("layout/vertical_slider_0", ResourceIds.layout.vertical_slider);
    }
  }

  /**
   * Holds the id-to-name table in its own class, so it is built only when convertBrIdToString
   * first runs.
   */
  private static class IdNameLookup {
    static final SparseArray<String> idToName;

    static {
      idToName = new SparseArray<String>(1);
      idToName.put(0, "_all");
    }
  }
}
