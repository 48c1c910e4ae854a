/*
 * Ties observables to views and callbacks: each bind method subscribes a listener, then records
 * the observable and listener as a Binding in the shared bindings list so unbindAll can release
 * them together. Pair bindings go through MemberStatusBinder.bindPair instead. When autoRefresh is
 * false, the default, bindings are released on each onStart; when true, on onStop.
 */
package app.ui;

import android.widget.TextView;

public class BindingFragment extends BaseFragment2 {
    protected final MemberStatusBinder bindings = new MemberStatusBinder();
    /**
     * Chooses the lifecycle point where all recorded bindings are released; see onStart and
     * onStop.
     */
    protected boolean autoRefresh = false;

    public final void bindText(TextView textView, ListOwner<String> observable) {
        MemberStatusBinder binder = bindings;
        TextViewSetter listener = new TextViewSetter(binder, textView);
        observable.subscribe(listener);
        // Binding is an inner class, so it is created against this binder instance.
        MemberStatusBinder.Binding binding = binder.new Binding(observable, listener);
        binder.bindings.add(binding);
    }

    public final <T> void bindValue(ListOwner<T> observable, ResultCallback<T> Value) {
        MemberStatusBinder binder = bindings;
        observable.subscribe(Value);
        MemberStatusBinder.Binding binding = binder.new Binding(observable, Value);
        binder.bindings.add(binding);
    }

    public final <T> void bindCallback(ListOwner<T> observable, Callback<T> callback) {
        MemberStatusBinder binder = bindings;
        ResultForwarder forwarder = new ResultForwarder(callback);
        observable.subscribe(forwarder);
        MemberStatusBinder.Binding binding = binder.new Binding(observable, forwarder);
        binder.bindings.add(binding);
    }

    public final <T1, T2> void bindPair(MediaTask<T1> first, MediaTask<T2> second, PairListener<T1, T2> bi) {
        bindings.bindPair(first, second, new PairForwarder(bi));
    }

    /**
     * Unlike the other bind methods, returns the Binding so the caller can keep a handle to it.
     */
    public final MemberStatusBinder.Binding bindRecord(TextView target, BlockedUser member) {
        MemberStatusBinder binder = bindings;
        MediaTask state = member.state;
        OnlineStatusListener listener = new OnlineStatusListener(binder, member, target);
        state.subscribe(listener);
        MemberStatusBinder.Binding binding = binder.new Binding(state, listener);
        binder.bindings.add(binding);
        return binding;
    }

    public final void bindRange(FileImageView view, int p, MediaTask<ChatUser> memberObs, MediaTask<String> lastMessageObs) {
        MemberStatusBinder binder = bindings;
        binder.bindPair(memberObs, lastMessageObs, new ItemLabelListener(binder, view, p));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (autoRefresh) {
            bindings.unbindAll();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // With autoRefresh false, unbindAll releases whatever was bound before the fragment
        // started again.
        if (!autoRefresh) {
            bindings.unbindAll();
        }
    }

    /**
     * Overload for MediaTask sources, with the same subscribe-then-record steps as the ListOwner
     * version.
     */
    public final void bindText(TextView textView, MediaTask<String> observable) {
        TextViewSetter listener = new TextViewSetter(bindings, textView);
        observable.subscribe(listener);
        bindings.bindings.add(bindings.new Binding(observable, listener));
    }
}
