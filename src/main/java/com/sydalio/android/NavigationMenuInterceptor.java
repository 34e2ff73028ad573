/*
 * ViewPump interceptor that first lets inflation finish and then, for a NavigationView whose XML
 * has a menu attribute, passes that menu resource id and the inflated Menu to
 * SydalioCore.localizeMenu so the items can be translated. Any exception raised while doing this
 * is logged as a warning, and the inflated result is always returned unchanged.
 */
package com.sydalio.android;

import android.view.Menu;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import org.jetbrains.annotations.NotNull;

import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

public class NavigationMenuInterceptor implements Interceptor 
{
	@NotNull
	@Override
	public InflateResult intercept(Chain chain)
	{
		InflateResult original = chain.proceed(chain.request());
		
		final View view = original.view();
		if(view == null)
		{
			return original;
		}

		if(view instanceof NavigationView && original.attrs() != null)
		{
			try
			{
				for(int i = 0; i<original.attrs().getAttributeCount(); i++)
				{
					if(original.attrs().getAttributeName(i).equals("menu"))
					{
						// A default of 0 is what the parser gives when the menu attribute is not a
						// resource reference, so such values are skipped.
						int menuId = original.attrs().getAttributeResourceValue(i, 0);
						if(menuId != 0)
						{
							Menu menu = ((NavigationView)view).getMenu();
							
							SydalioCore appl = SydalioCore.getInstance();
							appl.localizeMenu(menuId, menu);
						}
					}
				}
			}
			catch(Exception e)
			{
				SydalioLogger.logWarn("Error automatically translating navigation view menu: " + e.getMessage());
			}
		}
		
		return original;
	}

}
