/*
 * Opens the gallery picker from the main screen with a localized title and the sticker tab turned
 * off. It uses request code 1, which MainScreen.onActivityResult handles by reading the picked
 * file's "path" extra.
 */
package com.hd.vampirecamra;

import android.content.Intent;
import android.view.View;

import com.hd.gallerywithstickerlibrary.gallery.GalleryKeys;
import com.hd.gallerywithstickerlibrary.gallery.GalleryTabActivity;

class GalleryClickListener implements View.OnClickListener{

final MainScreen mainScreen;

GalleryClickListener(MainScreen mainScreen)
{
	this.mainScreen = mainScreen;
}

@Override
public void onClick(View v) 
{

	Intent intent = new Intent(mainScreen,GalleryTabActivity.class);
	intent.putExtra(GalleryKeys.KEY_TITLE, mainScreen.getString(R.string.select_an_image));
	intent.putExtra(GalleryKeys.KEY_SHOW_STICKERS, false);
	
	mainScreen.startActivityForResult(intent,  1);
}
}
