package com.baidu.bcpoem.core.user.helper;

/**
 * 非常用机登录验证页
 */
public class NewMachineLoginVerifyPage
{
}
