/*
 * Supplies the list of mock definitions the settings dialog shows.
 */
package jp.co.valvilio.sdtd.mock;

import java.util.List;

public interface MockProvider {

    List<MockDefinition> getDefinitions();

}
