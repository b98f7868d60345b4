/*
 * Builds the video player off the event thread. It finds a transport for videoURL, creates and
 * realizes a Player, and takes its video and volume controls. It then hands the building of the
 * screen to VideoUiSetup on the event thread. With no player it posts VideoNoPlayerError, and if
 * any exception is thrown it posts VideoLoadError.
 */
package mobi.cyleren.blackberry.ads;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.control.VideoControl;
import javax.microedition.media.control.VolumeControl;

import net.rim.device.api.io.transport.ConnectionDescriptor;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.UiApplication;

class VideoLoader extends Thread {

    final VideoPlayerDefault videoPlayer;

    VideoLoader(final VideoPlayerDefault outer) {
        this.videoPlayer = outer;
    }

    public void run() {
        try {
            final MyConnectionFactory connectionFactory = new MyConnectionFactory();
            final ConnectionDescriptor connDescriptor = connectionFactory
                    .getConnection(this.videoPlayer.videoURL);
            // A null descriptor means no transport can open the URL, and isFailOnInit records that
            // no player was created here.
            if (connDescriptor != null) {
                final String videoUrl = connDescriptor.getUrl();
                this.videoPlayer._player = Manager
                        .createPlayer(videoUrl);
            } else {
                this.videoPlayer.isFailOnInit = true;
            }
            if (this.videoPlayer._player != null) {
                this.videoPlayer.isPlayerLoaded = true;
                this.videoPlayer._player.addPlayerListener(this.videoPlayer._listener);

                // realize has to come first, since JSR-135 players give no controls while
                // unrealized and throw IllegalStateException instead.
                this.videoPlayer._player.realize();

                this.videoPlayer._videoControl = (VideoControl) this.videoPlayer._player.getControl("VideoControl");
                if (this.videoPlayer._videoControl != null) {
                    // Mode 0 is VideoControl.USE_GUI_PRIMITIVE, and with this class name the call
                    // returns a Field that the UI can add.
                    this.videoPlayer._videoField = (Field) this.videoPlayer._videoControl
                            .initDisplayMode(0, "net.rim.device.api.ui.Field");
                    this.videoPlayer._videoControl.setVisible(true);
                }

                // This may be null when the media offers no volume control.
                this.videoPlayer._volumeControl = (VolumeControl) this.videoPlayer._player.getControl("VolumeControl");

                // start runs before the UI is built, and only for media with a picture: without a
                // video field the UI runnable shows the load error, and onClose releases the player.
                if (this.videoPlayer._videoField != null)
                    this.videoPlayer._player.start();

                UiApplication.getUiApplication().invokeLater(new VideoUiSetup(this));
            } else {
                UiApplication.getUiApplication().invokeLater(new VideoNoPlayerError(this));
            }
        } catch (MediaException e) {
            // MediaException comes from creating, realizing or starting the player, and each of
            // these failures leads to the same error screen.
            UiApplication.getUiApplication().invokeLater(new VideoLoadError(this.videoPlayer));
        } catch (IllegalStateException e) {
            UiApplication.getUiApplication().invokeLater(new VideoLoadError(this.videoPlayer));
        } catch (Exception pe) {
            UiApplication.getUiApplication().invokeLater(new VideoLoadError(this.videoPlayer));
        }
    }
}
