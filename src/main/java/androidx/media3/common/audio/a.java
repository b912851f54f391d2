package androidx.media3.common.audio;

public final class a implements Runnable {
    public final int opcode;
    public final Object callback;

    public a(int opcode, Object callback) {
        this.opcode = opcode;
        this.callback = callback;
    }

    public final void run() {
        // opcode selects the call. callback must be an AudioBecomingNoisyManager for 0 and 1, and
        // its AudioBecomingNoisyReceiver for any other value.
        switch (this.opcode) {
            case 0:
                AudioBecomingNoisyManager.a((AudioBecomingNoisyManager) this.callback);
                return;
            case 1:
                AudioBecomingNoisyManager.b((AudioBecomingNoisyManager) this.callback);
                return;
            default:
                AudioBecomingNoisyManager.AudioBecomingNoisyReceiver.a((AudioBecomingNoisyManager.AudioBecomingNoisyReceiver) this.callback);
        }
    }
}
