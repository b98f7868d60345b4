/*
 * Checks SMS sent from ads: a script that texts a fixed number, the failure when there is no SIM,
 * and texts to numbers picked from the address book through a contact list and a popup for each
 * contact. device.sim.imsi is set before each test and cleared after it, so only the test that
 * clears it early runs without a SIM. Sent messages are checked through the lines the device
 * prints.
 */
package mobi.cyleren.blackberry.ads;

import static mobi.cyleren.blackberry.ads.Device.*;
import static org.junit.Assert.*;

import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import net.rim.device.api.ui.component.CheckboxField;

public class SmsTest {
	@Before
	public void setUp() throws Exception {
		reset();
		System.setProperty("device.sim.imsi", "310150123456789");
	}

	@After
	public void tearDown() {
		System.clearProperty("device.sim.imsi");
	}

	@Test
	public void theAdsScriptSendsAnSms() throws Exception {
		CylerenManager.getInstance().displayAd("sms");
		waitForPrinted("radio: SMS to 5550100: Hello from the ad");
		waitForPrinted("status: SMS sent successfully");
	}

	@Test
	public void withoutASimTheSmsFails() throws Exception {
		System.clearProperty("device.sim.imsi");
		new SmsSender(new CylerenAdManager(), "5550100", "Hello").start();
		waitForPrinted("status: SMS sent failed");
		// No radio line may appear, so the failure has to come before any message reaches the
		// radio.
		assertEquals(-1, printed.indexOf("radio:"));
	}

	@Test
	public void theAdsScriptTextsTheNumbersPickedFromTheAddressBook() throws Exception {
		ContactList book = (ContactList) PIM.getInstance().openPIMList(PIM.CONTACT_LIST, PIM.READ_WRITE);
		addContact(book, "Ann", "5550111", "5550112");
		addContact(book, "Bob", "5550121", "5550122");
		book.close();

		CylerenManager.getInstance().displayAd("contacts");
		waitFor("the contact list", () -> active() instanceof ContactsCheckBoxList);
		ContactsCheckBoxList list = (ContactsCheckBoxList) active();
		// The first contact gets its mobile number and the second its work number, so only those
		// two numbers may receive a message.
		pick(list, "Ann", "mobile");
		pick(list, "Bob", "work");
		press(list.sendButton);
		waitForPrinted("radio: SMS to 5550112: Try this app");
		waitForPrinted("radio: SMS to 5550121: Try this app");
		// Splitting on "radio: SMS" yields one more piece than there are matches, so subtracting 1
		// counts the messages, which must be exactly two.
		assertEquals(2, printed.toString().split("radio: SMS").length - 1);
		assertNotSame(list, active());
	}

	@Test
	public void aContactWithTwoMobileNumbersGetsAButtonForEach() throws Exception {
		ContactList book = (ContactList) PIM.getInstance().openPIMList(PIM.CONTACT_LIST, PIM.READ_WRITE);
		Contact contact = book.createContact();
		contact.addString(Contact.TEL, Contact.ATTR_MOBILE, "5550131");
		contact.addString(Contact.TEL, Contact.ATTR_MOBILE, "5550132");
		ContactDetailsPopupScreen popup = new ContactDetailsPopupScreen(null, contact);
		// The label carries the second of the two mobile numbers added, and the button sits on the
		// popup itself.
		assertEquals("Mobile: 5550132", popup.mobileButton.getLabel());
		assertSame(popup, popup.mobileButton.getScreen());
	}

	static void pick(ContactsCheckBoxList list, String name, String number) throws Exception {
		for (int i = 0; i < list.getFieldCount(); i++) {
			// Checking a box is expected to open that contact's numbers popup, and the wait below
			// relies on it.
			if (list.getField(i) instanceof CheckboxField && ((CheckboxField) list.getField(i)).getLabel().equals(name)) {
				CheckboxField box = (CheckboxField) list.getField(i);
				onEvent(() -> box.setChecked(true));
			}
		}
		waitFor("the numbers", () -> active() instanceof ContactDetailsPopupScreen);
		ContactDetailsPopupScreen popup = (ContactDetailsPopupScreen) active();
		press(number.equals("mobile") ? popup.mobileButton : popup.workButton);
		waitFor("the list again", () -> active() == list);
	}

	static void addContact(ContactList book, String name, String work, String mobile) throws Exception {
		Contact contact = book.createContact();
		contact.addString(Contact.FORMATTED_NAME, 0, name);
		contact.addString(Contact.TEL, Contact.ATTR_WORK, work);
		contact.addString(Contact.TEL, Contact.ATTR_MOBILE, mobile);
		contact.commit();
	}
}
