/*
 * Builds its boxes once, from a read-only copy of the contacts. The popup records one number per
 * checked box by calling back setSelectedContacts. Send then starts one SmsSender per recorded
 * number and closes the screen without waiting for them.
 */
package mobi.cyleren.blackberry.ads;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.FieldChangeListener;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.ButtonField;
import net.rim.device.api.ui.component.CheckboxField;
import net.rim.device.api.ui.component.LabelField;
import net.rim.device.api.ui.container.MainScreen;

/**
 * Lists the address book with a check box for each contact. Checking one opens a
 * ContactDetailsPopupScreen to pick its number; Send texts the ad's message to every picked number.
 */
final
class ContactsCheckBoxList extends MainScreen {
	CylerenAdManager m_sdkLib = null;
	String m_message = null;
	// Picked number of each checked box
	Hashtable m_selectedNumbers = new Hashtable();
	/**
	 * The box whose popup is open; setSelectedContacts files the picked number under it.
	 */
	CheckboxField m_checkedBox = null;
	ContactDetailsPopupScreen m_detailsPopup = null;
	ButtonField sendButton = null;

	public ContactsCheckBoxList(CylerenAdManager p_sdkLib, String p_message) {
		setTitle(new LabelField("Send to contacts", 36L));
		m_sdkLib = p_sdkLib;
		m_message = p_message;
		try {
			ContactList contacts = (ContactList) PIM.getInstance().openPIMList(PIM.CONTACT_LIST, PIM.READ_ONLY);
			Enumeration items = contacts.items();
			while (items.hasMoreElements()) {
				final Contact contact = (Contact) items.nextElement();
				// A contact with no formatted name gets an empty label.
				String name = contact.countValues(Contact.FORMATTED_NAME) > 0 ? contact.getString(Contact.FORMATTED_NAME, 0) : "";
				CheckboxField box = new CheckboxField(name, false);
				box.setChangeListener(new FieldChangeListener() {
					public void fieldChanged(Field field, int context) {
						CheckboxField box = (CheckboxField) field;
						// Any earlier pick for this box is dropped first, so unchecking clears it
						// and checking again asks anew.
						m_selectedNumbers.remove(box);
						if (box.getChecked()) {
							m_checkedBox = box;
							m_detailsPopup = new ContactDetailsPopupScreen(ContactsCheckBoxList.this, contact);
							UiApplication.getUiApplication().pushScreen(m_detailsPopup);
						}
					}
				});
				add(box);
			}
			contacts.close();
		} catch (PIMException e) {
			// If the contacts can't be read, the screen still shows Send, which then sends
			// nothing.
			System.err.println(e.getMessage());
		}

		sendButton = new ButtonField("Send", 65536L);
		sendButton.setChangeListener(new FieldChangeListener() {
			public void fieldChanged(Field field, int context) {
				// Numbers are keyed by box, so two contacts with the same number get two messages;
				// three picked boxes start three threads.
				Enumeration numbers = m_selectedNumbers.elements();
				while (numbers.hasMoreElements()) {
					new SmsSender(m_sdkLib, (String) numbers.nextElement(), m_message).start();
				}
				close();
			}
		});
		add(sendButton);
	}

	/** The number picked in the popup for the box just checked. */
	void setSelectedContacts(String number) {
		// Must follow the check of a box, since m_checkedBox and m_detailsPopup are set only
		// there.
		m_selectedNumbers.put(m_checkedBox, number);
		m_detailsPopup.close();
	}
}
