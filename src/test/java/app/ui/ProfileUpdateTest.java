package app.ui;

import static org.junit.Assert.assertEquals;

import app.Transport;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileUpdateTest {

    @Test
    public void profileUpdateSendsNamesAndTheGenderOfItsCode() {
        List<ProfileRequest> sent = new ArrayList<>();
        List<Transport.Callback> answers = new ArrayList<>();
        AccountSession session = new AccountSession(AppContextHolder.appContext, new Transport() {
            @Override
            public long send(Object request, Callback callback) {
                sent.add((ProfileRequest) request);
                answers.add(callback);
                return sent.size();
            }

            @Override
            public void cancel(long requestId) {
            }
        });
        SessionState state = SessionState.current(session);
        List<Object> outcome = new ArrayList<>();
        new AsyncHelper<>(new ProfileUpdateHandler(state, "Ada", "King", 2)).onSuccess(outcome::add);
        new AsyncHelper<>(new ProfileUpdateHandler(state, "Ada", "King", 3)).onFailure(outcome::add);
        new AsyncHelper<>(new ProfileUpdateHandler(state, "Ada", "King", 1));
        assertEquals("Ada", sent.get(0).firstName);
        assertEquals("King", sent.get(0).lastName);
        assertEquals(List.of(Gender.MALE, Gender.FEMALE, Gender.UNKNOWN),
                List.of(sent.get(0).gender, sent.get(1).gender, sent.get(2).gender));

        answers.get(0).onResult("ok");
        IllegalStateException refused = new IllegalStateException("refused");
        answers.get(1).onError(refused);
        assertEquals(List.of("ok", refused), outcome);
    }
}
