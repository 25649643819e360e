/*
 * Reuses MessageTemplate's binding and styling on a different layout, which must carry the same
 * view ids.
 */
package com.baidu.bcpoem.base.uibase.dialog.template;

import com.baidu.packagesdk.R;

public class MessageTemplate2 extends MessageTemplate {
    @Override
    public int getTemplateLayoutId() {
        return R.layout.base_dialog_common_message_2;
    }
}
