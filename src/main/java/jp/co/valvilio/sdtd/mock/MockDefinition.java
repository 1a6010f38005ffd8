package jp.co.valvilio.sdtd.mock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Mock definition class.
 *
 */
public class MockDefinition {

    /**
     * Input type.
     */
    public enum InputType {
        /**
         * Free input.
         */
        FREEINPUT, ENUMERATION
    }

    /**
     * Request matcher.
     */
    public interface RequestMatcher {
    }

    /**
     * Input validator.
     */
    public interface InputValidator {
    }

    /**
     * Mock definition builder.
     */
    public static class Builder {
        /**
         * Mock definition id.
         */
        public final String id;
        /**
         * Mock definition category.
         */
        public String category;
        /**
         * Mock definition title.
         */
        public String title;
        /**
         * Mock definition description.
         */
        public String description;
        /**
         * Mock definition default value.
         */
        public String defaultValue;
        /**
         * Mock definition value map.
         */
        public LinkedHashMap<String, String> valueMap;
        /**
         * Mock input type hash set.
         */
        public final HashSet<InputType> inputTypes;

        /**
         * Constructor.
         *
         * @param id Id.
         */
        public Builder(final String id) {
            // Starts empty. addTo picks a type if none is added.
            this.inputTypes = new HashSet<InputType>();

            this.id = id;
            // These placeholders are used when the caller sets nothing.
            this.title = "Unknown Option";
            this.description = "";
            this.defaultValue = "- Default -";
            this.category = "Default";
        }

        /**
         * Add input types.
         *
         * @param inputTypes Input types to add.
         */
        public final void addInputTypes(final InputType... inputTypes) {
            this.inputTypes.addAll(Arrays.asList(inputTypes));
        }

        /**
         * Add a value for a selector.
         *
         * @param selector Selector.
         * @param value Value.
         */
        public final void putValue(final String selector, final String value) {
            // The map is created lazily, so a builder with no values leaves it null and addTo then
            // picks free input.
            if (this.valueMap == null) {
                this.valueMap = new LinkedHashMap<String, String>();
            }
            // Insertion order is kept. An existing selector gets its value replaced but keeps its
            // position. A null selector is stored as a null key.
            this.valueMap.put(selector, value);

            if (selector == null) {
                // A null selector marks the default value
                this.defaultValue = value;
            }
        }

        /**
         * Add mock definition.
         *
         * @param whereTo Where to.
         */
        public final void addTo(final ArrayList<MockDefinition> whereTo) {
            // If no type has been specified
            // We take an educated guess: any definition that specifies values are enumeration mocks
            // and any that don't are free input mocks
            if (this.inputTypes.size() == 0) {
                // This must run before EnumSet.copyOf, which throws on an empty collection.
                this.inputTypes.add((this.valueMap == null)
                        ? InputType.FREEINPUT
                        : InputType.ENUMERATION);
            }

            // copy the data
            MockDefinition m = new MockDefinition(
                    this.id, this.category, this.title, this.description, this.valueMap,
                    this.defaultValue, EnumSet.copyOf(this.inputTypes));
            // Input types are copied, but the value map is passed as is. Later putValue calls on
            // this builder show in definitions already added.
            whereTo.add(m);
        }
    }

    /**
     * Mock id.
     */
    public final String id;
    /**
     * Mock category.
     */
    public final String category;
    /**
     * Mock title.
     */
    public final String title;
    /**
     * Mock description.
     */
    public final String description;
    /**
     * Mock value list.
     */
    public final Map<String, String> valueList;
    /**
     * Mock default value.
     */
    public final String defaultValue;
    /**
     * Mock input types.
     */
    public final EnumSet<InputType> inputTypes;

    /**
     * Mock definition constructor.
     *
     * @param id Id.
     * @param category Category.
     * @param title Title.
     * @param description Description.
     * @param valueMap Value map.
     * @param defaultValue Default value.
     * @param inputTypes Input types.
     */
    public MockDefinition(final String id, final String category, final String title,
            final String description, final LinkedHashMap<String, String> valueMap,
            final String defaultValue, final EnumSet<InputType> inputTypes) {

        this.id = id;
        this.category = category;
        this.title = title;
        this.description = description;
        // This is a read-only view, not a copy, so changes to the passed map still show. A null
        // map stays null for free-input mocks.
        this.valueList = (valueMap == null)
                ? null
                : Collections.unmodifiableMap(valueMap);
        this.defaultValue = defaultValue;
        this.inputTypes = inputTypes;
    }

    public String getCategory() {
        return this.category;
    }

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    public EnumSet<InputType> getInputTypes() {
        return this.inputTypes;
    }

    public String getTitle() {
        return this.title;
    }

    public RequestMatcher getRequestMatcher() {
        return null;
    }

    public InputValidator getInputValidator() {
        return null;
    }

    /**
     * Returns the value list.
     *
     * @return Value list.
     */
    public Map<String, String> getValueList() {
        return this.valueList;
    }

    @Override
    public final String toString() {
        // For example, category "Default" and id "x" give "[Default] x".
        return "[" + getCategory() + "] " + getId();
    }
}
