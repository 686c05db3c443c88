/*
 * A Glide TransitionOptions subtype whose static factories each create a new instance and apply
 * one transition setting. The b overloads set an animation resource, a transition factory or a
 * view-property animator, and c turns transitions off.
 */
package d.d.a;

import androidx.annotation.NonNull;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.ViewPropertyTransition;

public final class a<TranscodeType> extends TransitionOptions<a<TranscodeType>, TranscodeType> {
    @NonNull
    public static <TranscodeType> a<TranscodeType> b(int resourceId) {
        // The instance is newly created each call, so no options are shared between requests.
        return (a) new a<>().transition(resourceId);
    }

    @NonNull
    public static <TranscodeType> a<TranscodeType> b(@NonNull TransitionFactory<? super TranscodeType> target) {
        return (a) new a<TranscodeType>().transition(target);
    }

    @NonNull
    public static <TranscodeType> a<TranscodeType> b(@NonNull ViewPropertyTransition.Animator builder) {
        return (a) new a<>().transition(builder);
    }

    @NonNull
    public static <TranscodeType> a<TranscodeType> c() {
        return (a) new a<>().dontTransition();
    }
}
