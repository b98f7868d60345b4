/*
 * Sends one text message on a background thread. It first checks that a SIM IMSI can be read, then
 * opens an sms connection to phoneNumber and sends the text. Results are shown by posting a Status
 * message to the event thread with invokeLater.
 */
package mobi.cyleren.blackberry.ads;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import net.rim.device.api.system.ControlledAccessException;
import net.rim.device.api.system.SIMCardException;
import net.rim.device.api.system.SIMCardInfo;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.Status;

/**
 * Sends an SMS message to a given destination phone number on a separate
 * thread, provided a SIM card is available, and shows a status message with
 * the outcome.
 */
class SmsSender extends Thread {

	/* Destination phone number */
	private final String phoneNumber;

	/* SMS text */
	private final String message;

	final CylerenAdManager manager;

	SmsSender(CylerenAdManager manager, final String phoneNumber,
			final String message) {
		super();
		this.manager = manager;
		this.phoneNumber = phoneNumber;
		this.message = message;
	}

	/**
	 * This runs on the worker thread after start(), so every status message is posted with
	 * invokeLater instead of touching the UI directly.
	 */
	public void run() {

		boolean isSimAvail = false;

		MessageConnection conn = null;
		TextMessage textMsg = null;

		try {

			final byte[] simInfo = SIMCardInfo.getIMSI();

			// Only a non-empty IMSI counts as a SIM. An empty array leaves isSimAvail false, so
			// nothing is sent and no status is shown.
			if (simInfo.length > 0) {
				isSimAvail = true;
			}
		} catch (SIMCardException e) {
			isSimAvail = false;

			UiApplication.getUiApplication().invokeLater(new Runnable() {
				public void run() {

					Status.show("SMS sent failed");
				}
			});

		} catch (ControlledAccessException cae) {
			// A ControlledAccessException, like a SIMCardException, shows the failure status and
			// skips sending.
			isSimAvail = false;
			UiApplication.getUiApplication().invokeLater(new Runnable() {
				public void run() {
					Status.show("SMS sent failed");
				}
			});
		}

		if (isSimAvail) {

			try {
				conn = (MessageConnection) Connector.open("sms://" + phoneNumber);
				textMsg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
				textMsg.setAddress("sms://" + phoneNumber);
				textMsg.setPayloadText(message);
				conn.send(textMsg);
				// The success status is posted only once send has returned without throwing.
				UiApplication.getUiApplication().invokeLater(new Runnable() {
					public void run() {

						Status.show("SMS sent successfully");

					}
				});

			} catch (ConnectionNotFoundException e) {

				UiApplication.getUiApplication().invokeLater(new Runnable() {
					public void run() {
						Status.show("SMS sent failed");
					}
				});

			} catch (IOException e) {
				UiApplication.getUiApplication().invokeLater(new Runnable() {
					public void run() {
						Status.show("SMS sent failed");
					}
				});
			} catch (Exception e) {
				// Any other exception on the send path also ends in the failure status.
				UiApplication.getUiApplication().invokeLater(new Runnable() {
					public void run() {
						Status.show("SMS sent failed");
					}
				});
			} finally {
				// This runs after both success and failure. If open threw, conn is still null and
				// the exception from close is swallowed by the empty catch.
				try {
					conn.close();
					conn = null;
				} catch (Exception e) {
				}
			}
		}
	}

}
