package jp.co.valvilio.sdtd.mock.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jp.co.valvilio.sdtd.mock.MockDefinition;
import jp.co.valvilio.sdtd.mock.MockService;
import jp.co.valvilio.sdtd.mock.R;

/**
 * The adapter used for the MockFragment.
 */
class MockSettingsAdapter extends BaseAdapter {

  public final Context context;
  public final MockSettingListener listener;

  /**
   * Stores a list of all the objects that this adapter represents.
   */
  public final ArrayList items = new ArrayList<>();

  /**
   * The underlying mock service that this adapter will be querying values from.
   */
  public final MockService mockService;

  public interface MockSettingListener {

    void onSettingClicked(String id);

    void onSettingReset(String id);
  }

  /**
   * The constructor. We initialize some values that will be used by the adapter internally.
   * Primarily we initialize the items list which is a flattened version of the categories passed in and their
   * individual mock definitions. This means that each category will be found before any mock definition related
   * to it.
   *
   * @param context     The context which is used primarily for inflating Views.
   * @param mockService The underlying mockService service which will be queried for user defined values.
   * @param items       The entirety of mock definitions which will be displayed in this adapter.
   * @param listener    The listener that will react to specific events fired from this adapter.
   */
  public MockSettingsAdapter(FragmentActivity context, MockService mockService, List items, MockSettingListener listener) {
    this.context = context;
    this.mockService = mockService;
    this.listener = listener;

    //Flatten the categories, Insert categories into ArrayList as section headers
    Set<String> categories = new LinkedHashSet<>();
    // The first pass collects each distinct category once, in the order it first appears, so
    // headers follow input order. A null category counts as one more distinct entry.
    for (MockDefinition definition : (List<MockDefinition>) items) {
      categories.add(definition.getCategory());
    }

    //Put all of the definitions into the list, after each category
    for (String category : categories) {
      // One header goes in per category, followed by all its definitions, even when they were
      // scattered in the input. For example, [A1(x), B1(y), A2(x)] becomes [x, A1, A2, y, B1].
      boolean addedCategorySeparator = false;
      for (MockDefinition definition : (List<MockDefinition>) items) {
        // This null-safe comparison also groups definitions whose category is null.
        if (category == null ? definition.getCategory() == null : category.equals(definition.getCategory())) {
          if (!addedCategorySeparator) {
            // The header row is the category string itself, or an empty string for a null category;
            // getObjectType tells rows apart by String versus MockDefinition.
            this.items.add(definition.getCategory() == null ? "" : definition.getCategory());
            addedCategorySeparator = true;
          }
          this.items.add(definition);
        }
      }
    }
  }

  /**
   * An enum containing two values. DEFINITION and CATEGORY. The MockSettingsAdapter uses it
   * as the view type to select the appropriate View to be displayed in the particular row
   * of the adapter.
   */
  public enum ObjectType {
    CATEGORY,
    DEFINITION
  }

  public ObjectType getObjectType(int position) {
    // Any String item is treated as a header, and everything else as a definition.
    return getItem(position) instanceof String ? ObjectType.CATEGORY : ObjectType.DEFINITION;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are just positions, so they hold only while the item list keeps its order.
    return position;
  }

  @Override
  public boolean isEnabled(int position) {
    // Header rows cannot be clicked or selected.
    return getObjectType(position) == ObjectType.DEFINITION;
  }

  @Override
  public int getItemViewType(int position) {
    // The ordinal must stay below getViewTypeCount(), which counts the same enum, so new constants
    // keep both in step.
    return getObjectType(position).ordinal();
  }

  @Override
  public int getViewTypeCount() {
    return ObjectType.values().length;
  }

  /**
   * Our view holder for the categories in our list.
   */
  public static class CategoryViewHolder {

    public final TextView title;

    public CategoryViewHolder(View view) {
      title = (TextView) view.findViewById(R.id.title);
    }
  }

  /**
   * Our view holder for the definitions in our list.
   */
  public static class DefinitionViewHolder {

    public final TextView title;

    public final TextView subtitle;

    public final View clear;

    public final View clearSeparator;

    public final View textContainer;

    public DefinitionViewHolder(View view) {
      title = (TextView) view.findViewById(R.id.title);
      subtitle = (TextView) view.findViewById(R.id.subtitle);
      clear = view.findViewById(R.id.clear);
      clearSeparator = view.findViewById(R.id.clear_separator);
      textContainer = view.findViewById(R.id.text_container);
    }
  }

  /**
   * For each row in the list a view is inflated for its type if needed and tagged with a view holder,
   * and when a row is ready to be displayed the view holder's views are populated depending on
   * whether it is CATEGORY or DEFINITION.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View row;

    //Allocate a new row depending on what the user sees, only if not the null, otherwise reuse this view
    if (convertView == null) {
      row = null;
      switch (getObjectType(position)) {
        case DEFINITION:
          row = LayoutInflater.from(context).inflate(R.layout.mock_list_definition_tile, parent, false);
          row.setTag(new DefinitionViewHolder(row));
          break;
        case CATEGORY:
          row = LayoutInflater.from(context).inflate(R.layout.mock_list_category_tile, parent, false);
          row.setTag(new CategoryViewHolder(row));
          break;
        default:
          throw new AssertionError("Unknown type: " + getObjectType(position));
      }
    } else {
      row = convertView;
    }

    //Based on the view type of this line of the list (CATEGORY, DEFINITION) do certain operations on this row
    switch (getObjectType(position)) {
      case DEFINITION:
        //Setup the title/subtitle of the view
        final DefinitionViewHolder definitionViewHolder = (DefinitionViewHolder) row.getTag();
        final MockDefinition mockDefinition = (MockDefinition) getItem(position);
        String mockKey = mockDefinition.getId();
        String data = mockService.getStoredValue(mockKey);

        //Determine if the mock definition has a user entered value, and so a clear button should be displayed
        boolean hasUserValue = data != null;
        definitionViewHolder.title.setText(mockDefinition.getTitle());

        //Adjust the subtitle depending on the mock data
        String subtitleText;
        // When nothing is stored, the default value is shown. A stored key found in the value list
        // shows its label. Any other stored text is shown as it is.
        if (data == null) {
          subtitleText = mockDefinition.defaultValue;
        } else if (mockDefinition.valueList != null && mockDefinition.valueList.containsKey(data)) {
          subtitleText = mockDefinition.valueList.get(data);
        } else {
          subtitleText = data;
        }
        definitionViewHolder.subtitle.setText(subtitleText);

        int visibility = hasUserValue ? View.VISIBLE : View.GONE;
        // The clear button and its separator are set on every bind, because a recycled row keeps
        // its previous visibility.
        definitionViewHolder.clear.setVisibility(visibility);

        definitionViewHolder.clearSeparator.setVisibility(visibility);

        // Listeners are set again on every bind so that a recycled row acts on its current
        // definition.
        definitionViewHolder.textContainer.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // This requires the listener to be the MockFragment; any other listener makes this
            // cast throw.
            final MockFragment fragment = (MockFragment) MockSettingsAdapter.this.listener;
            final String definitionId = mockDefinition.getId();

            //Find the fragment's definition with this id
            Iterator<MockDefinition> iterator = fragment.definitions.iterator();
            MockDefinition found = null;
            while (iterator.hasNext()) {
              MockDefinition candidate = iterator.next();
              if (candidate.getId().equals(definitionId)) {
                found = candidate;
                break;
              }
            }
            final MockDefinition definition = found;

            if (definition.getValueList() != null) {
              //Offer the predefined values as a single choice list, with the current value checked
              String currentValue = fragment.mockService.getStoredValue(definitionId);
              final String[] keys = new String[definition.getValueList().size()];
              String[] labels = new String[definition.getValueList().size()];
              // A value of -1 leaves nothing checked when the stored value is not one of the keys.
              int checkedItem = -1;
              int index = 0;
              // keys and labels share an index, so the clicked position maps back to the key to
              // store.
              for (String key : definition.getValueList().keySet()) {
                keys[index] = key;
                labels[index] = definition.getValueList().get(key);
                if (key == null ? currentValue == null : key.equals(currentValue)) {
                  checkedItem = index;
                }
                index++;
              }
              AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity())
                  .setTitle(definition.getDescription())
                  .setSingleChoiceItems(labels, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      // The key is stored rather than the label, and the rebind then shows the
                      // label again.
                      fragment.mockService.setMockData(definitionId, keys[which]);
                      fragment.settingsAdapter.notifyDataSetChanged();
                      dialog.dismiss();
                    }
                  });
              // The free-text button is offered only when the definition allows free input.
              if (definition.getInputTypes().contains(MockDefinition.InputType.FREEINPUT)) {
                builder.setPositiveButton(R.string.mock_freetext, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    fragment.showValueEditor(definitionId, definition);
                  }
                });
              }
              builder.create().show();
            } else {
              fragment.showValueEditor(definitionId, definition);
            }
          }
        });

        definitionViewHolder.clear.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            MockFragment fragment = (MockFragment) MockSettingsAdapter.this.listener;
            // Storing null removes the user value, so the row falls back to the default and hides
            // the clear button.
            fragment.mockService.setMockData(mockDefinition.getId(), null);
            fragment.settingsAdapter.notifyDataSetChanged();
          }
        });

        break;
      case CATEGORY:
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) row.getTag();
        String category = (String) getItem(position);
        categoryViewHolder.title.setText(category);
        break;
      default:
        throw new AssertionError("Unknown type: " + getObjectType(position));
    }

    return row;
  }
}
