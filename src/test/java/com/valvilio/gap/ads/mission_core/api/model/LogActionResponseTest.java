package com.valvilio.gap.ads.mission_core.api.model;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The log-action answer through Java serialization. Written in Java because the class is internal to the main module. */
@RunWith(RobolectricTestRunner.class)
public class LogActionResponseTest {

    @Test
    public void responseWithMemberAndInvalidDetailSurvivesSerialization() throws Exception {
        LogActionResponse response = new LogActionResponse(true, false, null,
                new MemberLiteResponse(2), new InvalidActionDetail(true, 1700000000L));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(response);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            assertEquals(response, in.readObject());
        }
    }
}
