/*
 * Callback that receives a single AvatarRequest as its result.
 */
package app.ui;

public interface ResultListener2 {
    void onResult(AvatarRequest avatarRequest);
}
