/*
 * Shows the draft mode menu overlay through its host OverlayManager and removes it again. show()
 * inflates the menu layout, keeps it in the inherited overlayView field and wires each button to a
 * host call or to hide(). hide() asks the host to remove the view and clears the field. That field
 * is the only guard against showing twice, so a failed removal makes every later show() return
 * false.
 */
package com.sydalio.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class DraftModeOverlay extends OverlayBase {

    public DraftModeOverlay( final OverlayManager host ) {
        super(host);
    }

    @Override
    public boolean show() {
        // A non-null overlayView means a menu is already attached, so a second one is refused
        // rather than replacing it.
        if( null != overlayView ) {
            SydalioLogger.logDebug( "Overlay is already active! Can't add!" );
            return false;
        }

        // create
        ViewGroup containerView;
        containerView = host.createOverlayView( SydalioResourceIds.layout.sydalio_overlay_menu );
        // The field is assigned before the null check, so a failed creation leaves overlayView
        // null and show() can be retried.
        overlayView = containerView;
        if( null != containerView ) {
            // capture button
            Button btn = (Button)containerView.findViewById( SydalioResourceIds.id.sydalio_button_open_capture_screen_menu );
            btn.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    host.showCaptureOverlay();
                }
            } );
            // exit button
            btn = (Button)overlayView.findViewById( SydalioResourceIds.id.sydalio_button_exit );
            btn.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // This is the only button that removes this menu; the other buttons delegate
                    // to the host without calling hide() themselves.
                    hide();
                }
            } );
            // create issue button
            btn = overlayView.findViewById( SydalioResourceIds.id.sydalio_button_create_issue );
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    host.showIssueCreationOverlay();
                }
            });
            // change branch button
            btn = overlayView.findViewById( SydalioResourceIds.id.sydalio_button_change_branch );
            // The button is hidden when branching is off, yet its listener is still attached
            // below.
            if(!host.isBranchingEnabled())
                btn.setVisibility(View.GONE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    host.showBranchOverlay();
                }
            });
            // show strings tag button
            btn = overlayView.findViewById( SydalioResourceIds.id.sydalio_button_strings_tag );
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    host.showStringsTagOverlay();
                }
            });
        } else {
            SydalioLogger.logDebug( "Draft Mode menu couldn't be added." );
            return false;
        }
        return true;
    }

    @Override
    public void hide() {
        SydalioLogger.logDebug( "Removing Draft Menu Overlay" );
        // overlayView is cleared only when the host reports the removal succeeded; otherwise the
        // field stays set and show() keeps refusing.
        if( host.removeOverlayView(overlayView) ) {
            overlayView = null;
        }
    }

}
