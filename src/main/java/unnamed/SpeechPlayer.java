package unnamed;

import android.media.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Plays synthesized speech: the audio bytes go to a temporary file that MediaPlayer plays and
 * that is deleted when playing ends.
 */
public final class SpeechPlayer {

    private static final String TAG = "SpeechPlayer";

    private SpeechPlayer() {
    }

    /** Starts playing data; false when it cannot be played. */
    public static boolean playSpeech(byte[] data) {
        if (data == null || data.length == 0) {
            return false;
        }
        final File file;
        MediaPlayer player = new MediaPlayer();
        try {
            file = File.createTempFile("speech", ".mp3");
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            player.setDataSource(file.getPath());
            MediaPlayer.OnCompletionListener done = new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    file.delete();
                }
            };
            player.setOnCompletionListener(done);
            player.prepare();
            player.start();
            return true;
        } catch (Exception e) {
            Logger.w(TAG, "playSpeech", e);
            player.release();
            return false;
        }
    }
}
