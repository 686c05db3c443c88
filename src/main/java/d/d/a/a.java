package d.d.a;

import androidx.annotation.NonNull;

import d.d.a.q.j.j_2;

public final class a<TranscodeType> extends i_2<a<TranscodeType>, TranscodeType> {
    @NonNull
    public static <TranscodeType> a<TranscodeType> b(int resourceId) {
        // Each factory builds a fresh instance and applies one setting. The cast narrows the
        // inherited return type back to a.
        return (a) new a<>().a(resourceId);
    }

    @NonNull
    public static <TranscodeType> a<TranscodeType> b(@NonNull d.d.a.q.j.g_2<? super TranscodeType> target) {
        return (a) new a<>().a(target);
    }

    @NonNull
    public static <TranscodeType> a<TranscodeType> b(@NonNull j_2.a builder) {
        return (a) new a<>().a(builder);
    }

    @NonNull
    public static <TranscodeType> a<TranscodeType> c() {
        return (a) new a<>().a();
    }
}
