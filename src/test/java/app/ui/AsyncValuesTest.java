package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AsyncValuesTest {

    @Test
    public void promisesSettleOnceAndRelayTheirOutcome() {
        List<Object> seen = new ArrayList<>();
        AsyncHelper<Object> ok = new AsyncHelper<>((Listener<Object>) resolver -> {
            resolver.resolve("first");
            resolver.resolve("second");
        });
        new AsyncHelper<Object>(new ResultRelay(ok)).onSuccess(seen::add);

        AsyncHelper<Object> failing = new AsyncHelper<>((Listener<Object>) resolver -> {
            throw new IllegalStateException("no network");
        });
        new AsyncHelper<Object>(new ResultRelay(failing))
                .onSuccess(v -> seen.add("unexpected"))
                .onFailure(e -> seen.add(e.getMessage()));

        new AsyncHelper<Object>((Listener<Object>) null).subscribe(new AsyncHelper.ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                seen.add("null:" + result);
            }

            @Override
            public void onError(Exception e) {
                seen.add("unexpected");
            }
        });
        assertEquals(List.of("first", "no network", "null:null"), seen);
    }

    @Test
    public void pairBindingFollowsBothValuesUntilUnbound() {
        MediaTask<String> name = new MediaTask<>("Ann");
        MediaTask<Boolean> online = new MediaTask<>(false);
        List<String> seen = new ArrayList<>();
        MemberStatusBinder binder = new MemberStatusBinder();
        binder.bindPair(name, online, (n, o) -> seen.add(n + ":" + o));
        online.setValue(true);
        name.setValue("Bob");
        binder.unbindAll();
        name.setValue("Cy");
        assertEquals(List.of("Ann:false", "Ann:true", "Bob:true"), seen);
        assertTrue(binder.bindings.isEmpty());
    }
}
