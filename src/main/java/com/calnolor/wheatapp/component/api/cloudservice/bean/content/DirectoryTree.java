package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.CompaniesBean;

import java.io.Serializable;
import java.util.List;

/**
 * The "result" of /site/directoryTree: companies, each with its sites and their channels.
 */
public class DirectoryTree implements Serializable {
    public List<CompaniesBean> companies;

    public List<CompaniesBean> getCompanies() {
        return companies;
    }
}
