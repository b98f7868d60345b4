/*
 * Builds a popup that lists a PIM contact's home, mobile and work telephone numbers as buttons,
 * and pressing one hands that number to the shared ContactsCheckBoxList through
 * setSelectedContacts. All the layout happens in the constructor: a title, a separator, then one
 * button per matching number in the order the contact stores them, collected in an inner manager
 * that is added to the popup at the end. The escape key closes the popup, and the other input
 * handlers pass straight through to PopupScreen.
 */
package mobi.cyleren.blackberry.ads;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.pim.Contact;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.FieldChangeListener;
import net.rim.device.api.ui.Keypad;
import net.rim.device.api.ui.TouchEvent;
import net.rim.device.api.ui.component.ButtonField;
import net.rim.device.api.ui.component.LabelField;
import net.rim.device.api.ui.component.SeparatorField;
import net.rim.device.api.ui.container.PopupScreen;
import net.rim.device.api.ui.container.VerticalFieldManager;

final
class ContactDetailsPopupScreen extends PopupScreen {
	/**
	 * Each button field holds only the most recent button of its kind, because the loop overwrites
	 * it for every matching number.
	 */
	ButtonField mobileButton = null;
	ButtonField homeButton = null;
	ButtonField emailButton = null;
	ButtonField workButton = null;
	ButtonField mobileButton2 = null;
	ButtonField homeButton2 = null;
	ButtonField workButton2 = null;
	Vector m_contactsNum = null;
	Hashtable m_numberCounts = null;
	ContactsCheckBoxList m_contactCheckList;
	String number = null;

    public ContactDetailsPopupScreen(ContactsCheckBoxList p_contactsList, final Contact p_bbContact) {
        super(new VerticalFieldManager());
        m_contactsNum = new Vector();
        m_numberCounts = new Hashtable();
        final VerticalFieldManager detailsList = new VerticalFieldManager();
        m_contactCheckList = p_contactsList;
        LabelField title = new LabelField("Contact Details", 12884901952L);
        SeparatorField sf = new SeparatorField();
        detailsList.add(title);
        detailsList.add(sf);
        emailButton = new ButtonField(65536L);

    	// One button per home, mobile and work telephone number; pressing it selects that number
    	int [] fieldsWithData=p_bbContact.getFields();
    	for(int fieldCount=0; fieldCount<fieldsWithData.length; fieldCount++){
    	// Only Contact.TEL has a case, so every other field the contact holds, such as an email
    	// address, adds nothing to the list.
    	switch (fieldsWithData[fieldCount]){
       	case Contact.TEL:
    		// atrCount is the index of a value within TEL, and the same index reads both that
    		// value's attributes and its string.
    		for(int atrCount = 0; atrCount<p_bbContact.countValues(Contact.TEL); atrCount++ ){
        		// Only the home, mobile and work flags choose the case, so a number that also carries
        		// another flag (preferred, say) still gets its button.
        		switch(p_bbContact.getAttributes(Contact.TEL, atrCount) & (Contact.ATTR_HOME | Contact.ATTR_MOBILE | Contact.ATTR_WORK)){

        		case Contact.ATTR_HOME:
        			// The number is copied into a final local because the anonymous listener below
        			// can only capture final locals.
        			final String homeNumber = p_bbContact.getString(Contact.TEL, atrCount);
        			// A field sits in one manager only, so each number gets a button of its own.
        			homeButton = new ButtonField(65536L);
        			homeButton.setLabel("Home: " + p_bbContact.getString(Contact.TEL, atrCount));
        			homeButton.setChangeListener(new FieldChangeListener(){
    					public void fieldChanged(Field aField, int context) {
        					m_contactCheckList.setSelectedContacts(homeNumber);
        				}});
        			detailsList.add(homeButton);
        			break;

        		case Contact.ATTR_MOBILE:
        			final String mobileNumber=p_bbContact.getString(Contact.TEL, atrCount);
        			mobileButton = new ButtonField(65536L);
        			mobileButton.setLabel("Mobile: "+p_bbContact.getString(Contact.TEL, atrCount));
        			mobileButton.setChangeListener(new FieldChangeListener(){
    					public void fieldChanged(Field aField, int context) {
        					m_contactCheckList.setSelectedContacts(mobileNumber);
        				}});
        			detailsList.add(mobileButton);
        			break;

        		case Contact.ATTR_WORK:
        			final String workNumber=p_bbContact.getString(Contact.TEL, atrCount);
        			workButton = new ButtonField(65536L);
        			workButton.setLabel("Work: "+p_bbContact.getString(Contact.TEL, atrCount));
        			workButton.setChangeListener(new FieldChangeListener(){
    					public void fieldChanged(Field aField, int context) {
        					m_contactCheckList.setSelectedContacts(workNumber);
        				}});
        			detailsList.add(workButton);
        			break;

        		}
        	}
    		break;
    	}}

        // Adding the inner manager after the loop puts the title, separator and every button on
        // screen together.
        add(detailsList);
    }

    protected boolean keyChar( final char p_character, final int p_status, final int p_time ) {
        return super.keyChar( p_character, p_status, p_time );
    }

    protected boolean keyDown( final int p_keyCode, final int p_time ) {
        int key = Keypad.key( p_keyCode );
        // After closing, the key still goes to super.keyDown, and its result is returned.
        if( key == Keypad.KEY_ESCAPE ) {
            close();
        }
        return super.keyDown( p_keyCode, p_time );
    }

    public boolean onClose() {
        return super.onClose();
    }

    protected boolean touchEvent( final TouchEvent p_message ) {
        return super.touchEvent( p_message );
    }
}
