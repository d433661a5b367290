package com.brinovan.cup.health.hainan.bean;

/**
 * A plain backend reply (code and msg), as logout answers.
 */
public class HisBaseListBean extends CommentJsonBean {
}
