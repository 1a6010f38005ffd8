package jp.co.valvilio.sdtd.mock.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.valvilio.sdtd.mock.MockDefinition;
import jp.co.valvilio.sdtd.mock.MockManager;
import jp.co.valvilio.sdtd.mock.MockService;
import jp.co.valvilio.sdtd.mock.R;

/**
 * Mock setting {@code DialogFragment}
 */
public class MockFragment extends DialogFragment implements
        MockSettingsAdapter.MockSettingListener,
        CompoundButton.OnCheckedChangeListener
{

    // Store pending definitions while the fragment gets initialized (on onAttach)
    public static List<MockDefinition> pendingDefinitions;

    // Set the reference to the list of definitions of mock configurations
    public List<MockDefinition> definitions;

    // List of setting items
    public ListView listView;

    // Reference to the adapter of ListView
    public MockSettingsAdapter settingsAdapter;

    // Reference to the check box of enable status
    public CheckBox enableCheckBox;

    // Map of changed setting items
    public Map<String, String> changedValues;

    // Listener for the settings changed call back
    public MockConfigCallback callback;

    // MockService instance
    public MockService mockService;

    /**
     * Creates the dialog hosting this fragment and sets its title.
     *
     * @param savedInstanceState previously saved state, if any
     * @return Dialog a new Dialog instance to be displayed by the fragment
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(R.string.mock_title);
        return dialog;
    }

    /**
     * Create an instance of {@code MockFragment} with the definitions of the registered mock provider
     *
     * @return {@code MockFragment} instance with the provider's list of definitions
     */
    public static MockFragment newInstance() {
        // A mock provider must already be registered with MockManager.
        return newInstance(MockManager.INSTANCE.getMockProvider().getDefinitions(),
                true);
    }

    /**
     * Create an instance of {@code MockFragment} with a custom set of definitions for Mock
     *
     * @param definitions MockDefinition list to be kept for the instance
     * @param showEnable boolean value to indicate if Enable checkbox should be shown or not on the dialog.
     * @return {@code MockFragment} instance with given list of definitions
     */
    public static MockFragment newInstance(List<MockDefinition> definitions, boolean showEnable) {
        // Definitions pass through a static field, not the Bundle. The last newInstance call
        // applies to every fragment attached after it.
        pendingDefinitions = definitions;

        MockFragment fragment = new MockFragment();
        fragment.setArguments(new Bundle());
        // Read back in onCreateView. A missing key there means no Enable header.
        fragment.getArguments().putBoolean("showEnabled", showEnable);

        return fragment;
    }

    /**
     * Called when a fragment is first attached to its activity. here we can use {@code pendingDefinitions} initialized on {@code newInstance}
     *
     * @param activity {@code Activity} instance that this fragment is attached to
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Without a callback, restartIfChanged kills and relaunches the process instead.
        if(activity instanceof MockConfigCallback){
            callback = (MockConfigCallback)activity;
        }

        mockService = MockManager.INSTANCE.getMockService();

        definitions = pendingDefinitions;
        if (definitions == null) {
            definitions = MockManager.INSTANCE.getMockProvider().getDefinitions();
        }

        // This is the snapshot that getChangedSettings compares against. It is taken from the
        // arguments after recreation, so edits made before a rotation still count as changes.
        changedValues = (Map<String, String>) getArguments().getSerializable("changedMap");
        if (changedValues == null) {
            changedValues = new HashMap<>();
            for (MockDefinition def : definitions) {
                // getValue returns null while mock mode is off, so every entry is then recorded as
                // null.
                changedValues.put(def.getId(), mockService.getValue(def.getId(), null)
                );
            }
        }

    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater {@code LayoutInflater} object that can be used to inflate any views in the fragment
     * @param container {@code ViewGroup} which is the parent view that the fragment's UI should be attached to
     * @param savedInstanceState {@code Bundle} object containing the previously saved state, if any
     * @return {@code View} representing the fragment's UI
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean showEnabled = getArguments().getBoolean("showEnabled", false);
        setHasOptionsMenu(true);

        // Initialize the fragments view
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.mock_fragment,
                container,
                false);

        // Prepare the header if we have to show it
        if (showEnabled) {
            // The header is added before setAdapter, since older platform versions reject
            // addHeaderView after an adapter is set.
            ListView listView = (ListView) viewGroup.findViewById(R.id.list);
            View header = inflater.inflate(R.layout.mock_list_header, null);
            listView.addHeaderView(header);
        }

        // Get a reference to the list of definitions of valid config objects and create a new adapter to populate the ListView
        listView = (ListView) viewGroup.findViewById(R.id.list);
        settingsAdapter = new MockSettingsAdapter(getActivity(), mockService, definitions, this);

        listView.setAdapter(settingsAdapter);

        // Checkbox for the "enableCheckBox" status
        if (showEnabled) {
            enableCheckBox = (CheckBox) viewGroup.findViewById(R.id.enable);
            enableCheckBox.setChecked(mockService.isEnabled());
            enableCheckBox.setOnCheckedChangeListener(this);
        }

        // The list must hold focus for the key listener below to receive BACK.
        listView.setFocusableInTouchMode(true);
        listView.requestFocus();

        listView.setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch(keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            restartIfChanged();
                    }
                }
                // Returning false leaves BACK unconsumed, so normal dismissal still runs after the
                // change check.
                return false;
            }
        });

        return viewGroup;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept in the arguments Bundle so that onAttach finds it when the fragment is recreated.
        getArguments().putSerializable("changedMap", (Serializable) changedValues);
    }

    /**
     * Get a set of config item id whose values have been changed from the time the dialog been launched
     *
     * @return set of changed values
     */
    private Set<String> getChangedSettings() {
        Set<String> changedSettings = new HashSet<>();
        for (MockDefinition def : definitions) {
            String firstValue = changedValues.get(def.getId());
            String currentValue = mockService.getValue(def.getId(), null);

            // Both null means unchanged. For example, first null with current "x" is a change, and
            // first "x" with current null is also a change.
            boolean notPopulated = (firstValue == null && currentValue == null);
            if (!notPopulated && (firstValue == null || !firstValue.equals(currentValue))) {
                changedSettings.add(def.getId());
            }
        }

        return changedSettings;
    }

    /**
     * Force app to restart if the setting was changed
     */
    public final void restartIfChanged() {
        Set<String> changedSettings = getChangedSettings();
        if (changedSettings.size() != 0) {
            Toast.makeText(getActivity(), R.string.mock_reconfigurationrequired, Toast.LENGTH_SHORT).show();
            // A registered callback takes over and no restart happens.
            if(callback != null) {
                callback.onSettingsChanged(changedSettings);
                return;
            }

            // restart the app
            AlarmManager mStartActivity = (AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
            // Schedules a relaunch of the current activity's intent 1000 ms from now, then kills
            // this process. The pending alarm outlives the process.
            mStartActivity.set(AlarmManager.RTC,
                    System.currentTimeMillis() + 1000,
                    PendingIntent.getActivity(getActivity(), 0, (getActivity().getIntent()), 0));
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Callback interface when settings are changed and requires a part of the app to restart to complete the process
     */
    public interface MockConfigCallback {

        /**
         * Callback when settings are changed and requires a part of the app to restart to take effect
         * @param changedSettings set of setting item id which have been changed
         */
        void onSettingsChanged(Set<String> changedSettings);
    }

    /**
     * Called when the check state of the "Enable" checkbox has changed
     *
     * @param compoundButton {@code CompoundButton} which checked state has changed
     * @param checked The new check state of compoundButton
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        mockService.setEnabled(checked);
    }

    /**
     * Called when one of the setting items is clicked. Shows a list of choices from the given definition object
     *
     * @param id id of a setting item that has been clicked
     */
    @Override
    public void onSettingClicked(final String id) {
        // id must match the id of one of the definitions.
        MockDefinition temporalDefinition = null;
        Iterator<MockDefinition> temporalDefinitionIterator
                = definitions.iterator();

        while (temporalDefinitionIterator.hasNext()) {
            MockDefinition possible = temporalDefinitionIterator.next();
            if (possible.getId().equals(id)) {
                temporalDefinition = possible;
                break;
            }
        }

        final MockDefinition definition = temporalDefinition;
        // With no value list, only free text can be entered.
        if (definition.getValueList() == null) {
            showValueEditor(id, definition);
            return;
        }

        // A value list exists: get the current stored value for the definition with the given ID
        String current = mockService.getStoredValue(id);
        // keys and names are parallel arrays in keySet iteration order. selected stays -1, so
        // nothing is checked, when the stored value matches no key.
        final String[] keys = new String[definition.getValueList().size()];
        String[] names = new String[definition.getValueList().size()];
        int selected = -1;

        // Indexed iteration since names and keys are parallel arrays
        int i = 0;
        for (String key : definition.getValueList().keySet()) {
            keys[i] = key;
            names[i] = definition.getValueList().get(key);
            // Uses the stored value rather than getValue, so the current choice is checked even
            // while mock mode is off.
            if (key == null ? current == null : key.equals(current)) {
                selected = i;
            }
            i++;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(definition.getDescription())
                .setSingleChoiceItems(names, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String key = keys[which];
                        // Stores the key, not the display name shown in the list.
                        mockService.setMockData(id, key);
                        settingsAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });

        if (definition.getInputTypes().contains(MockDefinition.InputType.FREEINPUT)) {
            builder.setPositiveButton(R.string.mock_freetext, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showValueEditor(id, definition);
                    dialog.dismiss();
                }
            });
        }

        builder.create().show();
    }

    /**
     * Show a text entry dialog for the given config definition
     *
     * @param key id of the config item whose value will be edited
     * @param definition config object whose value will be edited
     */
    public final void showValueEditor(final String key, final MockDefinition definition) {
        String value = mockService.getStoredValue(key);

        final EditText editText = new EditText(getActivity());
        // An unset value is shown as empty text.
        editText.setText(value == null ? "" : value);

        // The positive button listener is replaced after show() so the dialog stays open on invalid input
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(definition.getDescription())
                .setView(editText)
                .setPositiveButton(android.R.string.ok, null)
                .create();

        dialog.show();
        // Get a reference to the (positive button)
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = editText.getText().toString();

                try {
                    definition.getInputValidator();
                } catch (IllegalArgumentException e) {
                    Toast.makeText(getActivity(),
                            e.getMessage(),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The raw text is stored, so an empty entry is kept as "" rather than resetting
                // the item.
                mockService.setMockData(key, string);
                settingsAdapter.notifyDataSetChanged();
                dialog.dismiss();

            }
        });

    }

    /**
     * Callback when one of the setting items is clicked and requires it to be reset
     * @param id id of the setting item
     */
    @Override
    public void onSettingReset(String id) {
        // Storing null removes the key, so reads fall back to their defaults.
        mockService.setMockData(id, null);
        settingsAdapter.notifyDataSetChanged();
    }

}
