/*
 * Holds three composable lambdas that render TextField with fixed sample inputs. The first two
 * each show one field: one has a value loaded from a string resource plus an error string, and the
 * other has an empty value. The third stacks five fields in a column. It covers error, normal and
 * disabled states, and reuses the first two lambdas as trailing content. The only mutable state is
 * one remembered string inside the third lambda. Every other field ignores edits.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.R

object ComposableSingletonsTextFieldKt {
    @JvmField
    val textFieldPreview1 = @Composable {
        val previewText = stringResource(id = R.string.button_deactivation_interval)
        // onValueChange does nothing, so the field keeps showing the resource text whatever is
        // typed. isError is not passed, so TextField's own default decides whether errorString is
        // shown.
        TextField(
            value = previewText,
            onValueChange = {},
            modifier = Modifier.padding(16.dp),
            helperString = "labelString",
            errorString = stringResource(id = R.string.password_toast_incorrect_password),
            descriptionString = "descriptionString"
        )
    }
    @JvmField
    val textFieldPreview2 = @Composable {
        // An empty value and no errorString give the field with nothing entered.
        TextField(
            value = "",
            onValueChange = {},
            modifier = Modifier.padding(16.dp),
            helperString = "labelString",
            descriptionString = "descriptionString"
        )
    }
    @JvmField
    val textFieldPreview3 = @Composable {
        // remember keeps this string across recompositions. The last two fields both read it and
        // write it, so text typed into the enabled fifth field also appears in the disabled fourth
        // one.
        var value by remember { mutableStateOf("") }

        Column {
            // trailingIcon receives the whole textFieldPreview1 lambda, so that composable is
            // drawn in this field's trailing slot. The next field does the same with
            // textFieldPreview2.
            TextField(
                value = "value",
                onValueChange = {},
                modifier = Modifier.padding(16.dp),
                helperString = "labelString",
                descriptionString = "The password you entered is incorrect.",
                trailingIcon = textFieldPreview1,
                isError = true
            )
            Spacer(modifier = Modifier.height(height = 1.dp))
            TextField(
                value = "value",
                onValueChange = {},
                modifier = Modifier.padding(16.dp),
                helperString = "labelString",
                descriptionString = "descriptionString",
                trailingIcon = textFieldPreview2,
                isError = false
            )
            Spacer(modifier = Modifier.height(height = 1.dp))
            // The value is the literal "Disabled". onValueChange writes the shared state, but this
            // field never reads it, so its text never changes.
            TextField(
                value = "Disabled",
                onValueChange = { value = it },
                helperString = "This component is",
                descriptionString = "isError = false, enabled = false",
                enabled = false
            )
            Spacer(modifier = Modifier.height(height = 1.dp))
            TextField(
                value = value,
                onValueChange = { value = it },
                helperString = "Disabled",
                descriptionString = "isError = false, enabled = false",
                enabled = false
            )
            Spacer(modifier = Modifier.height(height = 1.dp))
            TextField(
                value = value,
                onValueChange = { value = it },
                helperString = "Label",
                descriptionString = "isError = true, enabled = true",
                enabled = true,
                isError = true
            )
        }

    }
}
